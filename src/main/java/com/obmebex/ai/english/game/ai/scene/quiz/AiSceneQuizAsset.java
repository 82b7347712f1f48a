/*
 * Builds the quiz scene's asset list from the base assets, word assets for the item's choice
 * words, the common assets and one scaled attachment image per item info. In each word and
 * attachment path, "{category}" is replaced with the game's first argument. It reads choiceWords
 * and the item infos from the game's item, so the item must already have created them.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.asset.ScaledAssets;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

public class AiSceneQuizAsset extends BaseAiEnglishAsset {


    public AiSceneQuizAsset(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        List<JadeAssetInfo> assetList = super.getAssetInfos();
        String category = getGame().getArgs()[0];
        // choiceWords comes from AiSceneQuizItem.createItemInfos(); if that has not run yet, it is
        // null at this point.
        List<JadeAssetInfo> extraAssetList = AssetInfoFactory.createWordAssets(((AiSceneQuizItem) getGame().getItem()).choiceWords);
        for (JadeAssetInfo info : extraAssetList) {
            info.Path = info.Path.replace("{category}", category);
        }
        assetList.addAll(extraAssetList);

        assetList.addAll(AssetInfoFactory.createCommonAssets());

        // Attachments load at quarter scale, except in the "occupation" category, where they load
        // at half scale.
        float attachmentScale = 0.25f;

        if (category.equals("occupation")) {
            attachmentScale = 0.5f;
        }

        JadeItemInfo[] itemInfo = getGame().getItem().getItemInfos();

        for (JadeItemInfo info : itemInfo) {
            String name = info.Name;
            // The asset key is "main_" plus the item name, so an item named "cat" is registered as
            // "main_cat".
            JadeAssetInfo attachmentInfo = ScaledAssets.create("main_" + name, name, attachmentScale);
            attachmentInfo.Path = attachmentInfo.Path.replace("{category}", category);

            assetList.add(attachmentInfo);
        }
        return assetList;
    }
}

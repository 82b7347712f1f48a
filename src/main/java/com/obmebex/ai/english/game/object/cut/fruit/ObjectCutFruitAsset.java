/*
 * Picks the words for the fruit-cutting game when asset infos are requested, then adds the
 * matching word assets to the base list. fruitWords stays null until getAssetInfos runs, and the
 * world copies it into its word pool on every reset.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

/**
 * 资源管理器
 */
public class ObjectCutFruitAsset extends BaseAiEnglishGameAsset {

    public String[] fruitWords;

    public ObjectCutFruitAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        fruitWords = ((ObjectCutFruitItem) getGame().getItem()).pickWords(8, 1);

        List<JadeAssetInfo> assets = super.getAssetInfos();

        assets.addAll(AssetInfoFactory.createWordAssetInfos(fruitWords));
        return assets;
    }

}

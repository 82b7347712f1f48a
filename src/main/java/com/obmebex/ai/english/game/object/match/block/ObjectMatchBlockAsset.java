/*
 * Builds the asset list for the block-matching game: the base list plus picture and word assets
 * for the game's current language. getAssetInfos adds to the list returned by super, so that list
 * must be modifiable.
 */
package com.obmebex.ai.english.game.object.match.block;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectMatchBlockAsset extends BaseAiEnglishGameAsset {

    public ObjectMatchBlockAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        assetInfos.addAll(AssetInfoFactory.createPictureAssetInfos(getGame().getLanguage()));
        assetInfos.addAll(AssetInfoFactory.createWordAssetInfos(getGame().getLanguage()));
        return assetInfos;
    }

}

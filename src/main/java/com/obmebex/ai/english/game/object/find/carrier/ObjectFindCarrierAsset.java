/*
 * The assets of a carrier round: the table's scene, the pictures of the words (static.txt/<word>,
 * shown on the carriages), the physics of the scene (the floor and a body shape per word, named by
 * the word) and, per word, the looks <word>1 to <word>3 of its items at a quarter scale.
 */
package com.obmebex.ai.english.game.object.find.carrier;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectFindCarrierAsset extends BaseAiEnglishGameAsset {

    public ObjectFindCarrierAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        assets.addAll(getPhysicsAssets());
        return assets;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            for (int i = 1; i <= ObjectFindCarrierWorld.ITEMS_PER_WORD; i++) {
                infos.add(AssetInfoFactory.createAnimationInfo(word + i, word + i, 0.25f));
            }
        }
        return infos;
    }
}

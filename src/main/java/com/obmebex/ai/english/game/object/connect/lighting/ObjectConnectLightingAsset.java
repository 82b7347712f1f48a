/*
 * The assets of the light connecting game: its table, the skeleton of each word's fruit (from the
 * category's shared art, "fruit_" and the word) and its sounds.
 */
package com.obmebex.ai.english.game.object.connect.lighting;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectConnectLightingAsset extends BaseAiEnglishGameAsset {

    /** The scale of the fruits' shared skeletons. */
    public static final float FRUIT_SCALE = 0.25f;

    public ObjectConnectLightingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(AssetInfoFactory.createVariantAsset("fruit_" + word, word, FRUIT_SCALE));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"light_on"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s", "object_slide_in"};
    }
}

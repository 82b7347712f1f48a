/*
 * Builds the asset list for the vase sequence game: the base assets plus one Spine asset for each
 * item name in the game info, keyed as that name with a _spine suffix and loaded at 0.25 scale. It
 * also names the one sound and five effect sounds the game uses.
 */
package com.obmebex.ai.english.game.pattern.sequence.vase;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class PatternSequenceVaseAsset extends BaseAiEnglishGameAsset {

    public PatternSequenceVaseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The list from the base class is appended to and returned, so every inherited asset stays
        // in the result.
        List<JadeAssetInfo> assets = super.getAssetInfos();

        for (String vaseName : getGameInfo().getItemNames()) {
            assets.add(AssetInfoFactory.createSpine(vaseName + "_spine", vaseName, 0.25f));
        }

        return assets;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "closet_move",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "click",
                "correct",
                "kid_jump",
                "wrong_l",
                "wrong_s",
        };
    }

}

/*
 * Extends the base asset list with level-specific assets for the dog theme. getAssetInfos reads
 * the game parameters as theme at index 0 and level at index 1. It adds nothing extra when fewer
 * than two parameters are given or the theme is not dog. getEffectSoundNames lists the short
 * effects that the world's stages play by name.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Arrays;
import java.util.List;

public class MathPutHat6Asset extends BaseAiEnglishGameAsset {

    public MathPutHat6Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        if (getGame().getParams().length > 1) {
            String levelStr = getGame().getParams()[1];
            String themeStr = getGame().getParams()[0];
            if (themeStr.equals("dog")) {
                switch (levelStr) {
                    case "3":
                        assetInfos.addAll(Arrays.asList(new AssetInfoDog3().data));
                        break;
                    case "5":
                        assetInfos.addAll(Arrays.asList(new AssetInfoDog5().data));
                        break;
                    case "7":
                    // Any other level string, such as 4 or 6, falls through to the level-7 dog
                    // set.
                    default:
                        assetInfos.addAll(Arrays.asList(new AssetInfoDog7().data));
                        break;
                }
            }

        }
        return assetInfos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct2", "wrong_s", "button_pop_up2", "object_slide_in", "object_slide_in3"};
    }
}

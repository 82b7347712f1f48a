/*
 * Extends the math asset set for the hat game: the "math.put.hat" instruction is loaded whenever
 * the list is built, TV launches also get the tv_light image, and six effect sound names are
 * supplied through getEffectSoundNames.
 */
package com.obmebex.ai.english.game.math.put;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class MathPutHatBaseAsset extends BaseMathAsset {

    public MathPutHatBaseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        voiceManager.loadInstruction("math.put.hat");

        // Only TV launches add tv_light.png; the world's init loads the same file name for its TV
        // focus light.
        if (LaunchConfig.launchType == LaunchType.TV) {
            assetInfos.add(new JadeAssetInfo("tv_light", "IMAGE", "tv_light.png", "", ""));
        }

        return assetInfos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct2", "wrong_s", "button_pop_up2", "object_slide_in", "object_slide_in3", "click_2"};
    }
}

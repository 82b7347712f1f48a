/*
 * Supplies this game's asset list: the base list, plus the instruction voice for math.put.hat and,
 * only for TV launches, the light image the world shows around focused entities.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class MathPutHat5Asset extends BaseAiEnglishGameAsset {

    public MathPutHat5Asset(JadeGame<?, ?> gameContainer) {
        super(gameContainer);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();

        voiceManager.loadInstruction("math.put.hat");

        // Registered only on TV because World.init loads tv_light.png under the same check.
        if (LaunchConfig.launchType == LaunchType.TV) {
            infos.add(new JadeAssetInfo("tv_light", "IMAGE", "tv_light.png", "", ""));
        }

        return infos;
    }
}

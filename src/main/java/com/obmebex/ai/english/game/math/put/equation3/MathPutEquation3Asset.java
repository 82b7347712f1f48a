/*
 * Adds a TV-only hint image to the asset list inherited from the base equation asset; any other
 * launch type gets the base list unchanged.
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.obmebex.ai.english.game.math.put.MathPutEquationBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class MathPutEquation3Asset extends MathPutEquationBaseAsset {

    public MathPutEquation3Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> result = super.getAssetInfos();
        // Only TV launches register "tv_hint", because only the TV branch of DropAction.execute
        // looks that region up.
        if (LaunchConfig.launchType == LaunchType.TV) {
            result.add(new JadeAssetInfo("tv_hint", "IMAGE", "hint.png", "", ""));
        }
        return result;
    }
}

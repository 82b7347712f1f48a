/*
 * Asset holder for the maze drag game; loading comes from MathDragMazeBaseAsset, and this class
 * only adds the click, correct and star sound effects.
 */
package com.obmebex.ai.english.game.math.drag.maze;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.drag.MathDragMazeBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathDragMazeAsset extends MathDragMazeBaseAsset {

    public MathDragMazeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createAssetInfos(SoundEffects.CLICK, SoundEffects.CORRECT, SoundEffects.STAR);
    }
}

/*
 * Asset holder for the maze2 drag game; unlike the maze variant it also asks for the slide sound
 * effect alongside click, correct and star.
 */
package com.obmebex.ai.english.game.math.drag.maze2;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.drag.MathDragMazeBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathDragMaze2Asset extends MathDragMazeBaseAsset {

    public MathDragMaze2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.createAssetInfos(SoundEffects.CLICK, SoundEffects.CORRECT, SoundEffects.SLIDE, SoundEffects.STAR);
    }
}

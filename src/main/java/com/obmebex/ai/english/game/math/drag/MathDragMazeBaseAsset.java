/*
 * Base asset of the maze games (math.drag.maze, math.drag.maze2): the table of the game's folder
 * and the game asset's lists, to which each maze adds the effect rows it plays.
 */
package com.obmebex.ai.english.game.math.drag;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class MathDragMazeBaseAsset extends BaseAiEnglishGameAsset {

    public MathDragMazeBaseAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

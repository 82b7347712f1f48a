/*
 * Assets of the lesson transition: none beyond the game's table; the cover is the world's dim.
 */
package com.obmebex.ai.english.game.lesson.scene.transition;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneTransitionAsset extends JadeAsset {

    public LessonSceneTransitionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

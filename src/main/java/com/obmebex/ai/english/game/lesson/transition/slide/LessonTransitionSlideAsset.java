/*
 * Assets of the slide transition (its AssetInfo table, which is empty).
 */
package com.obmebex.ai.english.game.lesson.transition.slide;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonTransitionSlideAsset extends JadeAsset {

    public LessonTransitionSlideAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

/*
 * Assets of the scene background module: the shared assets; its scene animations are listed by its
 * asset table.
 */
package com.obmebex.ai.english.game.lesson.scene.background;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneBackgroundAsset extends BaseAiEnglishAsset {

    public LessonSceneBackgroundAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

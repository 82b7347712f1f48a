/*
 * Assets of the high-five module: the shared assets; the wave and star animations and the teacher's
 * voice lines are listed by its asset table.
 */
package com.obmebex.ai.english.game.lesson.scene.highfive;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneHighfiveAsset extends BaseAiEnglishAsset {

    public LessonSceneHighfiveAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

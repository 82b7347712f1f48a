/*
 * Assets of TestLessonActionGame: the shared test menu scene, board and label fonts of
 * BaseTestAsset.
 */
package com.obmebex.ai.english.test.lesson.action;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestLessonActionAsset extends BaseTestAsset {

    public TestLessonActionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

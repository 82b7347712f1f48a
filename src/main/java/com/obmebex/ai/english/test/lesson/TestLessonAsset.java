/*
 * Assets of TestLessonGame: the shared test menu scene, board and label fonts of BaseTestAsset.
 */
package com.obmebex.ai.english.test.lesson;

import com.obmebex.ai.english.test.BaseTestAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestLessonAsset extends BaseTestAsset {

    public TestLessonAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

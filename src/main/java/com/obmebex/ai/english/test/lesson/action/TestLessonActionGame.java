/*
 * The test menu page that lists the actions of one lesson section (arguments: category,
 * day, section) and starts the lesson at one. One shared instance; its asset type is
 * test.lesson.action.
 */
package com.obmebex.ai.english.test.lesson.action;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestLessonActionGame extends BaseAiEnglishGame<TestLessonActionWorld, TestLessonActionAsset> {

    public static final String TYPE = "test.lesson.action";

    private static TestLessonActionGame instance;

    public static TestLessonActionGame getInstance() {
        if (instance == null) {
            instance = new TestLessonActionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

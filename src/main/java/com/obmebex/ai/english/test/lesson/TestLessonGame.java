/*
 * The test menu page that lists every lesson day and section and starts one. One shared
 * instance; its asset type is test.lesson.
 */
package com.obmebex.ai.english.test.lesson;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestLessonGame extends BaseAiEnglishGame<TestLessonWorld, TestLessonAsset> {

    public static final String TYPE = "test.lesson";

    private static TestLessonGame instance;

    public static TestLessonGame getInstance() {
        if (instance == null) {
            instance = new TestLessonGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

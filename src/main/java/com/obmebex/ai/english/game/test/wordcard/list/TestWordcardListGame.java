/*
 * Test menu page that shows a card for every word of the selected category; tapping a card says
 * the word. One shared instance; its asset type is test.wordcard.list.
 */
package com.obmebex.ai.english.game.test.wordcard.list;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestWordcardListGame extends BaseAiEnglishGame<TestWordcardListWorld, TestWordcardListAsset> {

    public static final String TYPE = "test.wordcard.list";

    private static TestWordcardListGame instance;

    public static TestWordcardListGame getInstance() {
        if (instance == null) {
            instance = new TestWordcardListGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

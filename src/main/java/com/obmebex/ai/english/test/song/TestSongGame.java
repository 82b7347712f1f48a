/*
 * The test menu page that lists the songs and opens one. One shared instance; its asset
 * type is test.song.
 */
package com.obmebex.ai.english.test.song;

import com.obmebex.ai.english.BaseAiEnglishGame;

public class TestSongGame extends BaseAiEnglishGame<TestSongWorld, TestSongAsset> {

    public static final String TYPE = "test.song";

    private static TestSongGame instance;

    public static TestSongGame getInstance() {
        if (instance == null) {
            instance = new TestSongGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

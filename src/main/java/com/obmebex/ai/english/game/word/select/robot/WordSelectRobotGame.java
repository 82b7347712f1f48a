/*
 * Word game where a robot shows a word and the child picks its picture. Launched with the words of
 * the round. One shared instance; its asset type is word.select.robot.
 */
package com.obmebex.ai.english.game.word.select.robot;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordSelectRobotGame extends BaseAiEnglishGameGame<WordSelectRobotWorld, WordSelectRobotAsset> {

    public static final String TYPE = "word.select.robot";

    private static WordSelectRobotGame instance;

    public static WordSelectRobotGame getInstance() {
        if (instance == null) {
            instance = new WordSelectRobotGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

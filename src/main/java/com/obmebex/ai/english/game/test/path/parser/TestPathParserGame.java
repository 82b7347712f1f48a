/*
 * Test screen: the paths of a trace file are parsed and traced. One shared instance; its type is
 * test.path.parser.
 */
package com.obmebex.ai.english.game.test.path.parser;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestPathParserGame extends BaseAiEnglishGameGame<TestPathParserWorld, TestPathParserAsset> {

    private static TestPathParserGame instance;

    public static TestPathParserGame getInstance() {
        if (instance == null) {
            instance = new TestPathParserGame();
        }
        return instance;
    }
}

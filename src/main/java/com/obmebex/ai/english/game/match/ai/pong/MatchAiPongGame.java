/*
 * The pong match between the child and the computer. One shared instance; its type is
 * match.ai.pong.
 */
package com.obmebex.ai.english.game.match.ai.pong;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MatchAiPongGame extends BaseAiEnglishGameGame<MatchAiPongWorld, MatchAiPongAsset> {

    private static MatchAiPongGame instance;

    public static MatchAiPongGame getInstance() {
        if (instance == null) {
            instance = new MatchAiPongGame();
        }
        return instance;
    }
}

/*
 * The guess-the-tail game: a tail peeks out from behind the curtain and the learner picks the
 * animal it belongs to. One shared instance; its type is theater.guess.tail.
 */
package com.obmebex.ai.english.game.theater.guess.tail;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TheaterGuessTailGame extends BaseAiEnglishGameGame<TheaterGuessTailWorld, TheaterGuessTailAsset> {

    private static TheaterGuessTailGame instance;

    public static TheaterGuessTailGame getInstance() {
        if (instance == null) {
            instance = new TheaterGuessTailGame();
        }
        return instance;
    }
}

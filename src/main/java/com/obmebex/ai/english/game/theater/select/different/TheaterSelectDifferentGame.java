/*
 * The odd-one-out game: in each of three rounds the object that differs is picked. One shared
 * instance; its type is theater.select.different.
 */
package com.obmebex.ai.english.game.theater.select.different;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TheaterSelectDifferentGame extends BaseAiEnglishGameGame<TheaterSelectDifferentWorld, TheaterSelectDifferentAsset> {

    private static TheaterSelectDifferentGame instance;

    public static TheaterSelectDifferentGame getInstance() {
        if (instance == null) {
            instance = new TheaterSelectDifferentGame();
        }
        return instance;
    }
}

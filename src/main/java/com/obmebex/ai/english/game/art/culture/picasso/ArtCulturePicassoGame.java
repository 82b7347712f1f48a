/*
 * The Picasso drawing lesson: openings, a drawing demo, a card choice and a path to trace. One
 * shared instance; its type is art.culture.picasso.
 */
package com.obmebex.ai.english.game.art.culture.picasso;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ArtCulturePicassoGame extends BaseAiEnglishGameGame<ArtCulturePicassoWorld, ArtCulturePicassoAsset> {

    private static ArtCulturePicassoGame instance;

    public static ArtCulturePicassoGame getInstance() {
        if (instance == null) {
            instance = new ArtCulturePicassoGame();
        }
        return instance;
    }
}

/*
 * The Easter culture lesson: a chain of stages that ends with rabbits dragged into the question
 * order. One shared instance; its type is art.culture.easter.
 */
package com.obmebex.ai.english.game.art.culture.easter;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ArtCultureEasterGame extends BaseAiEnglishGameGame<ArtCultureEasterWorld, ArtCultureEasterAsset> {

    private static ArtCultureEasterGame instance;

    public static ArtCultureEasterGame getInstance() {
        if (instance == null) {
            instance = new ArtCultureEasterGame();
        }
        return instance;
    }
}

/*
 * The egg sorting game: shuffled egg cards are dragged into numbered slots. One shared instance;
 * its type is classify.sort.egg.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ClassifySortEggGame extends BaseAiEnglishGameGame<ClassifySortEggWorld, ClassifySortEggAsset> {

    private static ClassifySortEggGame instance;

    public static ClassifySortEggGame getInstance() {
        if (instance == null) {
            instance = new ClassifySortEggGame();
        }
        return instance;
    }
}

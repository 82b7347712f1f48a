/*
 * The pair-matching game: twelve pictures make six pairs, joined by dragging one onto its partner
 * or tapping both, while the game's word is taught. One shared instance; its type is
 * object.match.pair.
 */
package com.obmebex.ai.english.game.object.match.pair;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectMatchPairGame extends BaseAiEnglishGameGame<ObjectMatchPairWorld, ObjectMatchPairAsset> {

    private static ObjectMatchPairGame instance;

    public static ObjectMatchPairGame getInstance() {
        if (instance == null) {
            instance = new ObjectMatchPairGame();
        }
        return instance;
    }
}

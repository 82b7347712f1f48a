/*
 * The reel game: shuffled toys are matched to their bags, round by round. One shared instance; its
 * type is object.guess.reel.
 */
package com.obmebex.ai.english.game.object.guess.reel;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessReelGame extends BaseAiEnglishGameGame<ObjectGuessReelWorld, ObjectGuessReelAsset> {

    private static ObjectGuessReelGame instance;

    public static ObjectGuessReelGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessReelGame();
        }
        return instance;
    }
}

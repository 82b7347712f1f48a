/*
 * The spot-the-difference game: the differences between two pictures are tapped, each filling a
 * power slot. Its arguments are the picture set and its level ("dog", "5"). One shared instance;
 * its type is object.spot.difference.
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSpotDifferenceGame extends BaseAiEnglishGameGame<ObjectSpotDifferenceWorld, ObjectSpotDifferenceAsset> {

    private static ObjectSpotDifferenceGame instance;

    public static ObjectSpotDifferenceGame getInstance() {
        if (instance == null) {
            instance = new ObjectSpotDifferenceGame();
        }
        return instance;
    }
}

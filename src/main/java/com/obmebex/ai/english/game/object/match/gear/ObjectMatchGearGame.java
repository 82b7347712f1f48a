/*
 * The gear matching game: four picture cards are dragged onto the gears that show their pictures;
 * the fourth match ends it. One shared instance, which its cards read the world from.
 */
package com.obmebex.ai.english.game.object.match.gear;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectMatchGearGame extends BaseAiEnglishGameGame<ObjectMatchGearWorld, ObjectMatchGearAsset> {

    private static ObjectMatchGearGame instance;

    public static ObjectMatchGearGame getInstance() {
        if (instance == null) {
            instance = new ObjectMatchGearGame();
        }
        return instance;
    }
}

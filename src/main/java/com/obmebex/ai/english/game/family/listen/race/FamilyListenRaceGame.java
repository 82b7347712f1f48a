/*
 * The family listening race: parent and child each pick the card of the spoken word on their half;
 * the first right pick wins the round. One shared instance; its type is family.listen.race.
 */
package com.obmebex.ai.english.game.family.listen.race;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;

public class FamilyListenRaceGame extends FamilyGameBaseGame<FamilyListenRaceWorld, FamilyListenRaceAsset> {

    private static FamilyListenRaceGame instance;

    public static FamilyListenRaceGame getInstance() {
        if (instance == null) {
            instance = new FamilyListenRaceGame();
        }
        return instance;
    }
}

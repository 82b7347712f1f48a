/*
 * The machine game: each word's bottle is said and then dragged into the machine, which makes its
 * model. One shared instance; its type is object.find.machine.
 */
package com.obmebex.ai.english.game.object.find.machine;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindMachineGame extends BaseAiEnglishGameGame<ObjectFindMachineWorld, ObjectFindMachineAsset> {

    private static ObjectFindMachineGame instance;

    public static ObjectFindMachineGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindMachineGame();
        }
        return instance;
    }
}

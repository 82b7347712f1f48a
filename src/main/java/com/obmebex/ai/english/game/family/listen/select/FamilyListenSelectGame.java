/*
 * The family listen-and-select race between a parent and a child. One shared instance; its type is
 * family.listen.select.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class FamilyListenSelectGame extends BaseAiEnglishGameGame<FamilyListenSelectWorld, FamilyListenSelectAsset> {

    private static FamilyListenSelectGame instance;

    public static FamilyListenSelectGame getInstance() {
        if (instance == null) {
            instance = new FamilyListenSelectGame();
        }
        return instance;
    }
}

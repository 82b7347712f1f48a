/*
 * The dress-up game: the box named by the first word is picked, then clothes are dragged onto a
 * character. One shared instance; its type is design.select.dress.
 */
package com.obmebex.ai.english.game.design.select.dress;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class DesignSelectDressGame extends BaseAiEnglishGameGame<DesignSelectDressWorld, DesignSelectDressAsset> {

    private static DesignSelectDressGame instance;

    public static DesignSelectDressGame getInstance() {
        if (instance == null) {
            instance = new DesignSelectDressGame();
        }
        return instance;
    }
}

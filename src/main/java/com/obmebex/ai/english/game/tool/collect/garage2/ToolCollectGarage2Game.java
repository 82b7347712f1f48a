/*
 * The garage tool game: the six tools of the panel are picked up one by one and each goes to its
 * outline on the wall. One shared instance; its type is tool.collect.garage2.
 */
package com.obmebex.ai.english.game.tool.collect.garage2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ToolCollectGarage2Game extends BaseAiEnglishGameGame<ToolCollectGarage2World, ToolCollectGarage2Asset> {

    private static ToolCollectGarage2Game instance;

    public static ToolCollectGarage2Game getInstance() {
        if (instance == null) {
            instance = new ToolCollectGarage2Game();
        }
        return instance;
    }
}

/*
 * Test drawbook page game that finishes by itself shortly after it starts; its asset type is
 * drawbook.interaction.test.
 */
package com.obmebex.ai.english.game.drawbook.interaction.test;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookInteractionTestGame extends BaseDrawbookInteractionGame<DrawbookInteractionTestWorld, DrawbookInteractionTestAsset> {

    public static final String TYPE = "drawbook.interaction.test";

    private static DrawbookInteractionTestGame instance;

    public static DrawbookInteractionTestGame getInstance() {
        if (instance == null) {
            instance = new DrawbookInteractionTestGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

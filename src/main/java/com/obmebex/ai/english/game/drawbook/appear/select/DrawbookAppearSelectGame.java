/*
 * Drawbook page game where the right pictures pop up on a board and are dragged to their slots;
 * launched with the page (scene) item names. One shared instance; its asset type is
 * drawbook.appear.select.
 */
package com.obmebex.ai.english.game.drawbook.appear.select;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookAppearSelectGame extends BaseDrawbookInteractionGame<DrawbookAppearSelectWorld, DrawbookAppearSelectAsset> {

    public static final String TYPE = "drawbook.appear.select";

    private static DrawbookAppearSelectGame instance;

    public static DrawbookAppearSelectGame getInstance() {
        if (instance == null) {
            instance = new DrawbookAppearSelectGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

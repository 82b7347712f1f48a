/*
 * Drawbook page game where the child counts the objects and picks the right number board; launched
 * with the page item names. One shared instance; its asset type is drawbook.select.count.
 */
package com.obmebex.ai.english.game.drawbook.select.count;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookSelectCountGame extends BaseDrawbookInteractionGame<DrawbookSelectCountWorld, DrawbookSelectCountAsset> {

    public static final String TYPE = "drawbook.select.count";

    private static DrawbookSelectCountGame instance;

    public static DrawbookSelectCountGame getInstance() {
        if (instance == null) {
            instance = new DrawbookSelectCountGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

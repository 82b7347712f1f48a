/*
 * Drawbook page game in which the child drags a page object to its place; the page it plays is its
 * first scene name. One shared instance; its asset type is drawbook.book.drag.
 */
package com.obmebex.ai.english.game.drawbook.book.drag;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookBookDragGame extends BaseDrawbookInteractionGame<DrawbookBookDragWorld, DrawbookBookDragAsset> {

    public static final String TYPE = "drawbook.book.drag";

    private static DrawbookBookDragGame instance;

    public static DrawbookBookDragGame getInstance() {
        if (instance == null) {
            instance = new DrawbookBookDragGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

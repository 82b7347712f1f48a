/*
 * Drawbook page game where the child taps one spot of the page; launched with the page item names.
 * One shared instance; its asset type is drawbook.click.book.
 */
package com.obmebex.ai.english.game.drawbook.click.book;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookClickBookGame extends BaseDrawbookInteractionGame<DrawbookClickBookWorld, DrawbookClickBookAsset> {

    public static final String TYPE = "drawbook.click.book";

    private static DrawbookClickBookGame instance;

    public static DrawbookClickBookGame getInstance() {
        if (instance == null) {
            instance = new DrawbookClickBookGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

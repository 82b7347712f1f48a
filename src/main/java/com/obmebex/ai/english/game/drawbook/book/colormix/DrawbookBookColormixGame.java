/*
 * Drawbook page game where the child mixes paints by tapping the palette's colour blobs; launched
 * with the page item names. One shared instance; its asset type is drawbook.book.colormix.
 */
package com.obmebex.ai.english.game.drawbook.book.colormix;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookBookColormixGame extends BaseDrawbookInteractionGame<DrawbookBookColormixWorld, DrawbookBookColormixAsset> {

    public static final String TYPE = "drawbook.book.colormix";

    private static DrawbookBookColormixGame instance;

    public static DrawbookBookColormixGame getInstance() {
        if (instance == null) {
            instance = new DrawbookBookColormixGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

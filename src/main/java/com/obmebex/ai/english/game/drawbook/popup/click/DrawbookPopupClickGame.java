/*
 * Drawbook popup game where every right picture on the board is tapped to reveal it; launched with
 * the page item names. One shared instance; its asset type is drawbook.popup.click.
 */
package com.obmebex.ai.english.game.drawbook.popup.click;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookPopupClickGame extends BaseDrawbookInteractionGame<DrawbookPopupClickWorld, DrawbookPopupClickAsset> {

    public static final String TYPE = "drawbook.popup.click";

    private static DrawbookPopupClickGame instance;

    public static DrawbookPopupClickGame getInstance() {
        if (instance == null) {
            instance = new DrawbookPopupClickGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

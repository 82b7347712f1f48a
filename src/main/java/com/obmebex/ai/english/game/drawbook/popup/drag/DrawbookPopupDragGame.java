/*
 * Drawbook popup game where each picture is dragged onto its numbered place on the paper; launched
 * with the page item names. One shared instance; its asset type is drawbook.popup.drag.
 */
package com.obmebex.ai.english.game.drawbook.popup.drag;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookPopupDragGame extends BaseDrawbookInteractionGame<DrawbookPopupDragWorld, DrawbookPopupDragAsset> {

    public static final String TYPE = "drawbook.popup.drag";

    private static DrawbookPopupDragGame instance;

    public static DrawbookPopupDragGame getInstance() {
        if (instance == null) {
            instance = new DrawbookPopupDragGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

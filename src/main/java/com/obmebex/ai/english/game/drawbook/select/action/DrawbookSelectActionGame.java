/*
 * Drawbook page game where one object is dragged onto its place in the scene; launched with the
 * page item names. One shared instance; its asset type is drawbook.select.action.
 */
package com.obmebex.ai.english.game.drawbook.select.action;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookSelectActionGame extends BaseDrawbookInteractionGame<DrawbookSelectActionWorld, DrawbookSelectActionAsset> {

    public static final String TYPE = "drawbook.select.action";

    private static DrawbookSelectActionGame instance;

    public static DrawbookSelectActionGame getInstance() {
        if (instance == null) {
            instance = new DrawbookSelectActionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

/*
 * Drawbook page game where the right food is dragged into the box; launched with the page item
 * names. One shared instance; its asset type is drawbook.object.in.
 */
package com.obmebex.ai.english.game.drawbook.object.in;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookObjectInGame extends BaseDrawbookInteractionGame<DrawbookObjectInWorld, DrawbookObjectInAsset> {

    public static final String TYPE = "drawbook.object.in";

    private static DrawbookObjectInGame instance;

    public static DrawbookObjectInGame getInstance() {
        if (instance == null) {
            instance = new DrawbookObjectInGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

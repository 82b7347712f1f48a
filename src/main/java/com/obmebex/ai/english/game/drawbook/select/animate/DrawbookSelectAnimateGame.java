/*
 * Drawbook page game where the right picture is picked among wrong ones that slide in; launched
 * with the page item names. One shared instance; its asset type is drawbook.select.animate.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookSelectAnimateGame extends BaseDrawbookInteractionGame<DrawbookSelectAnimateWorld, DrawbookSelectAnimateAsset> {

    public static final String TYPE = "drawbook.select.animate";

    private static DrawbookSelectAnimateGame instance;

    public static DrawbookSelectAnimateGame getInstance() {
        if (instance == null) {
            instance = new DrawbookSelectAnimateGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

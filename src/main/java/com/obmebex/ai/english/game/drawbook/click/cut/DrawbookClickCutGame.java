/*
 * Drawbook page game where one tap on the target cuts it; launched with the page item names. One
 * shared instance; its asset type is drawbook.click.cut.
 */
package com.obmebex.ai.english.game.drawbook.click.cut;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookClickCutGame extends BaseDrawbookInteractionGame<DrawbookClickCutWorld, DrawbookClickCutAsset> {

    public static final String TYPE = "drawbook.click.cut";

    private static DrawbookClickCutGame instance;

    public static DrawbookClickCutGame getInstance() {
        if (instance == null) {
            instance = new DrawbookClickCutGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

/*
 * Drawbook page game where the child taps several right objects of the page; launched with the page
 * item names. One shared instance; its asset type is drawbook.click.multifind.
 */
package com.obmebex.ai.english.game.drawbook.click.multifind;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookClickMultifindGame extends BaseDrawbookInteractionGame<DrawbookClickMultifindWorld, DrawbookClickMultifindAsset> {

    public static final String TYPE = "drawbook.click.multifind";

    private static DrawbookClickMultifindGame instance;

    public static DrawbookClickMultifindGame getInstance() {
        if (instance == null) {
            instance = new DrawbookClickMultifindGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

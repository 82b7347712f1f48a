/*
 * Drawbook page game where the child finds the named object among the page's slots; launched with
 * the page item names. One shared instance; its asset type is drawbook.click.find.
 */
package com.obmebex.ai.english.game.drawbook.click.find;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookClickFindGame extends BaseDrawbookInteractionGame<DrawbookClickFindWorld, DrawbookClickFindAsset> {

    public static final String TYPE = "drawbook.click.find";

    private static DrawbookClickFindGame instance;

    public static DrawbookClickFindGame getInstance() {
        if (instance == null) {
            instance = new DrawbookClickFindGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

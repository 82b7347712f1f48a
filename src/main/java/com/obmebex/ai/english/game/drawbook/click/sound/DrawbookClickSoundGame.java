/*
 * Drawbook page game where a tap on the target plays its sound; launched with the page item names.
 * One shared instance; its asset type is drawbook.click.sound.
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;

public class DrawbookClickSoundGame extends BaseDrawbookInteractionGame<DrawbookClickSoundWorld, DrawbookClickSoundAsset> {

    public static final String TYPE = "drawbook.click.sound";

    private static DrawbookClickSoundGame instance;

    public static DrawbookClickSoundGame getInstance() {
        if (instance == null) {
            instance = new DrawbookClickSoundGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

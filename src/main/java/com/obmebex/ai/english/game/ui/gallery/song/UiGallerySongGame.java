/*
 * The gallery screen of the songs the child has unlocked. One shared instance; its asset type
 * AssetInfo.TYPE picks its asset table.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiGallerySongGame extends BaseAiEnglishUiGame<UiGallerySongWorld, UiGallerySongAsset> {

    private static UiGallerySongGame instance;

    public static UiGallerySongGame getInstance() {
        if (instance == null) {
            instance = new UiGallerySongGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

/*
 * Holds the tracing gallery game as a singleton that is created on the first call and reused after
 * that. It ties the world and asset types together and names AssetInfo.TYPE as its asset list.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiGalleryTracingGame extends BaseAiEnglishUiGame<UiGalleryTracingWorld, UiGalleryTracingAsset> {
    
    private static UiGalleryTracingGame instance;
    
    public static UiGalleryTracingGame getInstance() {
        if (instance == null) {
            instance = new UiGalleryTracingGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

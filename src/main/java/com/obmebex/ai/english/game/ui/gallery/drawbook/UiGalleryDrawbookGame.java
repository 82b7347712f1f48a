/*
 * Gives one shared gallery game, created on first request, and ties it to the asset table through
 * AssetInfo.TYPE.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiGalleryDrawbookGame extends BaseAiEnglishUiGame<UiGalleryDrawbookWorld, UiGalleryDrawbookAsset> {

    private static UiGalleryDrawbookGame instance;

    /**
     * Later calls return the same instance, so arguments set on it stay for the next launch.
     */
    public static UiGalleryDrawbookGame getInstance() {
        if (instance == null) {
            instance = new UiGalleryDrawbookGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

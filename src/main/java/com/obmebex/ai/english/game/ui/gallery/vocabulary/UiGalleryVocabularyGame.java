/*
 * The gallery screen of the words of one category (first argument) with their cards. A game game
 * because its asset class collects the word animations like the lesson games do. One shared
 * instance; its asset type AssetInfo.TYPE picks its asset table.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class UiGalleryVocabularyGame extends BaseAiEnglishGameGame<UiGalleryVocabularyWorld, UiGalleryVocabularyAsset> {

    private static UiGalleryVocabularyGame instance;

    public static UiGalleryVocabularyGame getInstance() {
        if (instance == null) {
            instance = new UiGalleryVocabularyGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

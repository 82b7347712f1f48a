/*
 * Holds one lazily created instance of the synonym choice game and sets its round count to the
 * number of words.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectSynonymGame extends BaseAiEnglishGameGame<ObjectSelectSynonymWorld, ObjectSelectSynonymAsset> {

    private static ObjectSelectSynonymGame instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ObjectSelectSynonymGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectSynonymGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    protected int getRoundCount() {
        // One round per word. The world's roundCount in init uses the same length.
        return getWords().length;
    }
}

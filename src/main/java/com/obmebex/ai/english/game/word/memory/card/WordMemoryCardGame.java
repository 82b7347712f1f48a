/*
 * Lazily created singleton game for the memory-card round, which runs three levels and uses
 * WordMemoryCardWorld and WordMemoryCardAsset.
 */
package com.obmebex.ai.english.game.word.memory.card;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordMemoryCardGame extends BaseAiEnglishGameGame<WordMemoryCardWorld, WordMemoryCardAsset> {

    private static WordMemoryCardGame instance;

    public static WordMemoryCardGame getInstance() {
        if (instance == null) {
            instance = new WordMemoryCardGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    protected int getLevelCount() {
        return 3;
    }
}

/*
 * Holds the maze-and-puzzle game as a lazily created singleton; its first word names the picture
 * that the puzzle completes.
 */
package com.obmebex.ai.english.game.object.collect.mazepuzzle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectCollectMazepuzzleGame extends BaseAiEnglishGameGame<ObjectCollectMazepuzzleWorld, ObjectCollectMazepuzzleAsset> {

    private static ObjectCollectMazepuzzleGame instance;

    public static ObjectCollectMazepuzzleGame getInstance() {
        if (instance == null) {
            instance = new ObjectCollectMazepuzzleGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

/*
 * A lazily created singleton game that pairs the shape-match world with its asset and fixes the
 * game at four rounds.
 */
package com.obmebex.ai.english.game.object.shape.match;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectShapeMatchGame extends BaseAiEnglishGameGame<ObjectShapeMatchWorld, ObjectShapeMatchAsset> {

    private static ObjectShapeMatchGame instance;

    /**
     * 学习游戏单例
     */
    public static ObjectShapeMatchGame getInstance() {
        // The first caller creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new ObjectShapeMatchGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    protected int getRoundCount() {
        return 4;
    }
}

/*
 * Holds the lazily created single instance of the category picker and launches it through the
 * navigator. The callback given to startGame is kept in a field, and the world's confirm button
 * runs it after leaving the game.
 */
package com.obmebex.ai.english.test.config.category;

import com.obmebex.ai.english.BaseAiEnglishGame;

import engine.framework.base.context.GameContext;

/**
 * 选择 category 编辑器
 */
public class TestConfigCategoryGame extends BaseAiEnglishGame<TestConfigCategoryWorld, TestConfigCategoryAsset> {

    public static String TYPE = "test.config.category";

    Runnable callback;

    // 单例
    private static TestConfigCategoryGame instance = null;

    public static TestConfigCategoryGame getInstance() {
        if (instance == null) {
            instance = new TestConfigCategoryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    public void startGame(Runnable callback) {
        this.callback = callback;
        GameContext.gameManager.launch(instance);
    }
}

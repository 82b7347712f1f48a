/*
 * The tree planting scene: spade, seed and spade steps, then the name of the tree grows it. One
 * shared instance; its type is scene.planting.tree.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class ScenePlantingTreeGame extends BaseAiEnglishGameGame<ScenePlantingTreeWorld, ScenePlantingTreeAsset> {

    private static ScenePlantingTreeGame instance;

    public static ScenePlantingTreeGame getInstance() {
        if (instance == null) {
            instance = new ScenePlantingTreeGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new ScenePlantingTreeItem(this);
    }
}

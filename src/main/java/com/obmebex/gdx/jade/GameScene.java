/*
 * A scene of a world's play (a round): a stage group whose index is entered first (onEnter, where
 * the round reads its data), then its stages run in order.
 */
package com.obmebex.gdx.jade;

public abstract class GameScene extends StageGroup {

    public GameScene(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * The scene of the index is entered, before its stages are made; nothing by default.
     */
    public void onEnter(int index) {
    }

    @Override
    public void onSceneChanged(int index) {
        onEnter(index);
    }
}

/*
 * Condition that becomes true once the drag scene reports that every entity counts as placed; it
 * holds no state.
 */
package com.obmebex.ai.english.game.scene.board;

import com.obmebex.gdx.condition.Condition;

public final class AllMatchedCondition implements Condition {
    private final DragMatchScene scene;

    public AllMatchedCondition(DragMatchScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean value() {
        return scene.isAllPlaced();
    }
}

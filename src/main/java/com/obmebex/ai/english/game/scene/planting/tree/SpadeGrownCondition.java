/*
 * Condition that checks the world's spade and holds once its average scale is exactly 1.0; the
 * world uses it to enable the spade again on TV launches.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.gdx.condition.Condition;

public final class SpadeGrownCondition implements Condition {
    private final ScenePlantingTreeWorld world;

    public SpadeGrownCondition(ScenePlantingTreeWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.isSpadeFinished();
    }
}

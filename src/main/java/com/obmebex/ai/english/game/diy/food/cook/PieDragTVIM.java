/*
 * A TV input manager for the pie drag step: the first time a key asks for the focus, it plays a one-off motion
 * hint on its focused entity, and it claims all touches. It keeps the FoodStepTask only to reach
 * the world's moveBetween and runAfter.
 */
package com.obmebex.ai.english.game.diy.food.cook;

import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TvEntityManager;

/**
 * 初始移动提示逻辑
 */
class PieDragTVIM extends TvEntityManager {

    final DiyFoodCookWorld.FoodStepTask stepTask;
    boolean started = false;

    PieDragTVIM(DiyFoodCookWorld.FoodStepTask stepTask, JadeWorld world) {
        super(world);
        this.stepTask = stepTask;
    }

    @Override
    public boolean onAutoFocus() {
        // Later calls return true without repeating the hint; nothing here resets the flag.
        if (started) return true;

        started = true;
        // the step image takes the focus, and the hint moves from it
        super.onAutoFocus();
        if (getFocusedEntity() == null) return true;

        // Moves from the focus position to a point 50 less in y over 0.25; PieHintMoveRunnable
        // follows at 0.25 and PieHintReturnRunnable at 0.75.
        stepTask.getWorld().moveBetween(getFocusedEntity().getPosition(), getFocusedEntity().getPosition().cpy().sub(0, 50), 0.25f);
        stepTask.getWorld().runAfter(new PieHintMoveRunnable(this), 0.25f);
        stepTask.getWorld().runAfter(new PieHintReturnRunnable(this), 0.75f);

        return true;
    }

    /** The manager takes every touch while it runs. */
    public boolean consumesTouch() {
        return true;
    }
}

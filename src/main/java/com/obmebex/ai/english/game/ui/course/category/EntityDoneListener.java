/*
 * One-shot click handler that detaches itself, clears the world's hint, cancels a hint task that
 * is still running, and then runs the optional onDone callback.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class EntityDoneListener extends ClickListener {

    final UiCourseCategoryWorld world;
    final Entity entity;
    final Runnable onDone;

    EntityDoneListener(UiCourseCategoryWorld world, Entity entity, Runnable onDone) {
        this.world = world;
        this.entity = entity;
        this.onDone = onDone;
    }

    @Override
    public void onClick(Entity entity) {
        // Removes itself from the stored entity rather than the clicked one passed in, so it fires
        // only once for that entity.
        this.entity.removeComponent(this);
        this.world.hideHint();
        if (this.world.hintTask != null && this.world.hintTask.isRunning()) {
            this.world.hintTask.cancel();
            this.world.hintTask = null;
        }
        Runnable runnable = this.onDone;
        if (runnable != null) {
            runnable.run();
        }
    }
}

/*
 * Update listener that keeps the TV cursor on the first category entity, correcting x for the
 * scroll view's horizontal scroll.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.listener.EntityUpdateListener;

class UiCoursePositionAction extends EntityUpdateListener {
    final UiCourseWorld world;

    UiCoursePositionAction(UiCourseWorld world, Entity entity) {
        super(entity);
        this.world = world;
    }

    @Override
    public void onUpdate(Entity entity) {
        // A centre x of 600 with a scroll of 200 gives a cursor x of 400; an empty
        // categoryEntities list throws on get(0).
        this.world.tvManager.getCursor().setX((this.world.categoryEntities.get(0)).getCenterX() - this.world.scrollView.getScrollX());
        this.world.tvManager.getCursor().setY((this.world.categoryEntities.get(0)).getCenterY());
    }
}

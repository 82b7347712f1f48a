/*
 * A one-shot click handler for a lesson entity. It detaches itself from the entity given at
 * construction, so later clicks do nothing, and starts the transition on the world's action
 * manager. It then cancels the world's tutorial animation if one is running, and passes true to
 * the callback when one was supplied.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.Action;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.function.EntityAction;

/**
 * 点击后移除自身，执行过渡动作并取消引导动画
 */
class LessonCompletionListener extends ClickListener {
    final UiCourseLessonWorld world;

    final Entity entity;

    final Action transition;

    final EntityAction callback;

    LessonCompletionListener(final UiCourseLessonWorld world, final Entity entity, final Action transition, final EntityAction callback) {
        this.world = world;
        this.entity = entity;
        this.transition = transition;
        this.callback = callback;
    }

    @Override
    public void onClick(Entity entity) {
        this.entity.removeComponent(this);
        transition.start(world.getActionManager());
        if (world.tutorialAnimation != null && world.tutorialAnimation.isRunning()) {
            world.tutorialAnimation.cancel();
            world.tutorialAnimation = null;
        }
        if (callback != null) {
            callback.accept(true);
        }
    }
}

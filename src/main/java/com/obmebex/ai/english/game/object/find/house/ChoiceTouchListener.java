/*
 * Handles touch on a house-game object: touch-down plays "click", disables the object, lifts it to
 * z-order 100 and tweens its rotation and scale; touch-up plays "put". The wrong path later
 * enables the object again and restores these values.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

/**
 * 点击选项
 */
class ChoiceTouchListener extends ClickListener {

    final ObjectFindHouseWorld.ChoiceTask task;
    final ObjectFindHouseWorld.Choice choice;

    ChoiceTouchListener(ObjectFindHouseWorld.ChoiceTask task, ObjectFindHouseWorld.Choice choice) {
        this.task = task;
        this.choice = choice;
    }
    @Override
    public void onTouchDown(Entity entity, float v, float v1) {
        task.world.playSound("click");
        choice.setEnabled(false);
        choice.setZOrder(100);
        choice.tweenRotation(1.2f, 0.2f);
        choice.tweenScale(0.0f, 0.2f);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        task.world.playSound("put");
    }
}

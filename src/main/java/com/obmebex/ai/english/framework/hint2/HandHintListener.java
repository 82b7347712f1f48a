/*
 * Click listener that, on touch down, asks the game world to show the last touch and sets the
 * touched entity's hand_hint_state property to the touched value; touch up only runs the base
 * behaviour.
 */
package com.obmebex.ai.english.framework.hint2;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

/**
 * 手操作提示利用的点击监听器
 */
public class HandHintListener extends ClickListener {

    private BaseAiEnglishGameWorld world;

    public HandHintListener(BaseAiEnglishGameWorld world) {
        this.world = world;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        world.showLastTouch();
        entity.setProperty((Object) "hand_hint_state", "hand_hint_state_touched");
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        super.onTouchUp(entity, x, y);
    }
}

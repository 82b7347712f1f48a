/*
 * When a question clock's fade-in ends, this listener checks whether it was the last clock (index
 * equal to count - 1). Only then does it show all the doors that init hid; the listeners for
 * earlier clocks do nothing.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;

class DoorOpenListener implements TweenCallback {
    final ClockTweenCallback outer;
    final int index;
    final int count;

    DoorOpenListener(ClockTweenCallback outer, int index, int count) {
        this.outer = outer;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (index == count - 1) {
            outer.outer.outer.outer.this$1.getWorld().doors.each(Entity::show);
        }
    }
}

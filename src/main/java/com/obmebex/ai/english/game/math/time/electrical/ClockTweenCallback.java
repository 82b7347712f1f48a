/*
 * For each question clock, it makes the clock visible and fades it in from zero opacity over 0.5
 * s. Each fade gets a DoorOpenListener that carries the clock's index and the total.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import engine.framework.base.function.EntityCallback;

class ClockTweenCallback implements EntityCallback.Indexed<MathTimeElectricalWorld.QuestionClock> {
    final DoorTweenCallback outer;

    ClockTweenCallback(DoorTweenCallback outer) {
        this.outer = outer;
    }

    @Override
    public void call(MathTimeElectricalWorld.QuestionClock child, int i, int total) {
        child.setVisible(true);
        child.fadeInFrom(0.0f, 0.5f).setCallback(new DoorOpenListener(this, i, total));
    }
}

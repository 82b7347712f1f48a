/*
 * A tap on an answer clock while the times are checked: the clock goes on by an hour; once it
 * shows its question's time it stops blinking and takes no more taps.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

class AnswerClockListener extends ClickListener {
    private final MathTimeElectricalWorld.LessonSequence.CheckStep step;
    private final MathTimeElectricalWorld.AnswerClock clock;

    AnswerClockListener(MathTimeElectricalWorld.LessonSequence.CheckStep step, MathTimeElectricalWorld.AnswerClock clock) {
        this.step = step;
        this.clock = clock;
    }

    @Override
    public void onClick(Entity entity) {
        // (a clock that showed the time of an earlier question is set anew)
        if (!step.isRunning() || step.isCorrect(clock)) {
            return;
        }
        SoundEffects.TAP.play(step.getWorld().getAsset());
        step.increaseHour(clock);
        clock.isMatched = step.isCorrect(clock);
        if (clock.isMatched) {
            clock.stopBlinking();
            clock.disable();
        }
    }
}

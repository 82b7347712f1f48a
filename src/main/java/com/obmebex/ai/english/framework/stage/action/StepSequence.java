/*
 * Stage actions run one after another on a world, with a pause of interval seconds before each
 * step: each starts when the one before it has completed and the pause is over.
 */
package com.obmebex.ai.english.framework.stage.action;

import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;

public class StepSequence extends ActionSequence {

    private final float interval;

    public StepSequence(JadeWorld<?, ?> world, float interval) {
        super(world);
        this.interval = interval;
    }

    @Override
    public AnimationSequence add(Action action) {
        action.setStartDelay(interval);
        return super.add(action);
    }
}

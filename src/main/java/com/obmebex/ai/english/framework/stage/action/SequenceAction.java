/*
 * Stage actions run one after another, optionally on a world with a pause of interval seconds
 * before each step; a callback set with setOnComplete runs when the last has completed.
 */
package com.obmebex.ai.english.framework.stage.action;

import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;

public class SequenceAction extends ActionSequence {

    private final float interval;

    public SequenceAction() {
        super();
        this.interval = 0;
    }

    public SequenceAction(JadeWorld<?, ?> world, float interval, Action... actions) {
        super(world);
        this.interval = interval;
        for (Action action : actions) {
            add(action);
        }
    }

    @Override
    public AnimationSequence add(Action action) {
        if (interval > 0) {
            action.setStartDelay(interval);
        }
        return super.add(action);
    }

    public SequenceAction addTask(Action action) {
        add(action);
        return this;
    }

    /**
     * Work to run once every step has completed.
     */
    public SequenceAction setOnComplete(Runnable callback) {
        onComplete(callback);
        return this;
    }
}

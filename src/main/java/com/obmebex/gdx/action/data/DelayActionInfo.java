/*
 * A lesson step that waits the given seconds.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;

import engine.framework.base.action.BaseAction;

/**
 * Each call to createAction builds a fresh action whose execute schedules its own completion after
 * delay seconds.
 */
public class DelayActionInfo extends ActionInfo {

    public float delay;

    DelayActionInfo() {
        super(ActionTypes.DELAY);
    }

    public DelayActionInfo(float delay) {
        super(ActionTypes.DELAY);
        this.delay = delay;
    }

    @Override
    public BaseAction createAction(GameManager runtime) {
        return new BaseAction(this, runtime) {
            @Override
            public void execute() {
                runAfterDelay(this::complete, delay);
                // A delay of zero or less, such as 0 or -1, completes the step right away in
                // execute.
                if (delay <= 0) {
                    complete();
                }
            }
        };
    }
}

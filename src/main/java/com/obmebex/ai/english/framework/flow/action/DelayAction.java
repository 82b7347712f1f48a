/*
 * Flow step that waits a number of seconds of its runner's time and then finishes, so the wait
 * pauses with the world that runs it.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.jade.JadeGame;

public class DelayAction extends SoundTask {

    private final float seconds;

    /**
     * The game names the world the wait belongs to; the wait runs on the runner of the sequence
     * that holds the step.
     */
    public DelayAction(JadeGame game, float seconds) {
        this(seconds);
    }

    public DelayAction(float seconds) {
        this.seconds = seconds;
    }

    @Override
    public void execute() {
        runAfterDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, seconds);
    }
}

/*
 * Flow step that runs a Runnable and finishes at once.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.flow.task.SoundTask;

public class RunAction extends SoundTask {

    private final Runnable runnable;

    public RunAction(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        if (runnable != null) {
            runnable.run();
        }
        finish();
    }
}

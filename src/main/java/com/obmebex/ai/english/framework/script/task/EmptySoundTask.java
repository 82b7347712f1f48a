/*
 * Flow step that does nothing and finishes at once; it keeps the place of an optional step.
 */
package com.obmebex.ai.english.framework.script.task;

import com.obmebex.ai.english.framework.flow.task.SoundTask;

public class EmptySoundTask extends SoundTask {

    @Override
    public void execute() {
        finish();
    }
}

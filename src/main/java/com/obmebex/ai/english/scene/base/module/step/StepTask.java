/*
 * Flow step of a lesson scene module's step script: it plays the step's clip (as the module's
 * asset loads it) and finishes when the clip ends.
 */
package com.obmebex.ai.english.scene.base.module.step;

import com.obmebex.ai.english.framework.script.task.AudioSequenceTask;
import com.obmebex.gdx.media.MediaAction;

public class StepTask extends AudioSequenceTask {

    public StepTask(MediaAction step) {
        super(step);
    }
}

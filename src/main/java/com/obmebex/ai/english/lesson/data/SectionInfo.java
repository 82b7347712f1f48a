/*
 * One section of a lesson: its number, the action list built for it, how far the learner got
 * (stepIndex, the first action not yet done), whether it was completed and the seconds spent in
 * it. Saved with the lesson, so the versioned subclass V1_1 is what lessons hold.
 */
package com.obmebex.ai.english.lesson.data;

import com.obmebex.gdx.action.data.ActionInfo;

import java.util.List;

public class SectionInfo {

    public int section;
    public int stepIndex;
    public boolean isCompleted;
    public float duration;
    public List<ActionInfo> actions;

    public List<ActionInfo> getActions() {
        return actions;
    }

    /**
     * The index of the action the section resumes at.
     */
    public int getCurrentIndex() {
        return stepIndex;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Share of the actions already done, from 0 to 1; a completed section counts as 1.
     */
    public float getProgress() {
        if (isCompleted) {
            return 1f;
        }
        if (actions == null || actions.isEmpty()) {
            return 0f;
        }
        return Math.min(1f, (float) stepIndex / actions.size());
    }

    /**
     * Adds the times at which the section was created, first started and completed.
     */
    public static class V1_1 extends SectionInfo {

        public long timeCreated;
        public long timeStarted;
        public long timeCompleted;

    }
}

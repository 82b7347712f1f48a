/*
 * Keeps an InstructionHint paused while the entity is pressed or moved, and resumes it on release;
 * with a null hint only the base class calls run.
 */
package com.obmebex.ai.english.framework.hint2;

import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

/**
 * 触摸时暂停提示，松开后恢复提示的监听器
 */
public class AnswerRecordingListener extends ClickListener {

    private InstructionHint recorder;

    public AnswerRecordingListener(InstructionHint recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (recorder != null) {
            recorder.pause();
        }
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        super.onTouchDrag(entity, x, y);
        if (recorder != null) {
            recorder.pause();
        }
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        // Resuming happens only here, so a press that never reaches touch up leaves the hint
        // paused.
        super.onTouchUp(entity, x, y);
        if (recorder != null) {
            recorder.resume();
        }
    }
}

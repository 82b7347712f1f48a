/*
 * Flow step that plays one media action (a clip or an audio sequence) and finishes when it
 * completes; cancelling the step stops the media.
 */
package com.obmebex.ai.english.framework.script.task;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;

public class AudioSequenceTask extends SoundTask {

    private final MediaAction media;

    public AudioSequenceTask(MediaAction media) {
        this.media = media;
    }

    @Override
    public void execute() {
        if (media == null) {
            finish();
            return;
        }
        media.addListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction audio) {
                finish();
            }
        });
        media.play();
    }

    @Override
    protected void onCancel() {
        if (media != null) {
            media.stop();
        }
    }
}

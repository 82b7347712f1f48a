/*
 * Flow step that plays a clip or an audio sequence and finishes when it completes.
 */
package com.obmebex.ai.english.framework.flow.action;

import com.obmebex.ai.english.framework.script.task.AudioSequenceTask;
import com.obmebex.gdx.media.MediaAction;

public class PlaySoundAction extends AudioSequenceTask {

    public PlaySoundAction(MediaAction media) {
        super(media);
    }
}

/*
 * Holds once an audio (a clip or a sequence) is no longer playing (MediaCompleteCondition), under
 * the name the games use when a stage waits for its narration.
 */
package com.obmebex.gdx.condition.event;

import com.obmebex.gdx.condition.media.MediaCompleteCondition;
import com.obmebex.gdx.media.MediaAction;

public class AudioCompleteCondition extends MediaCompleteCondition {

    public AudioCompleteCondition(MediaAction media) {
        super(media);
    }
}

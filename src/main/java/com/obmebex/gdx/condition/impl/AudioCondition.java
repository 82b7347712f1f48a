/*
 * Holds once the audio (a clip or a sequence of clips) has played out (MediaCompleteCondition,
 * under the name the games give it).
 */
package com.obmebex.gdx.condition.impl;

import com.obmebex.gdx.condition.media.MediaCompleteCondition;
import com.obmebex.gdx.media.MediaAction;

public class AudioCondition extends MediaCompleteCondition {

    public AudioCondition(MediaAction audio) {
        super(audio);
    }
}

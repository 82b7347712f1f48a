/*
 * Makes audio actions: media wrapped so that they can be queued in action sequences.
 */
package com.obmebex.gdx.action.audio;

import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

public final class Audio {

    private Audio() {
    }

    /** An action that plays the media one after another; null entries are skipped. */
    public static AudioAction create(MediaAction... media) {
        if (media.length == 1) {
            return new AudioAction(media[0]);
        }
        return new AudioAction(new AudioSequence(media));
    }
}

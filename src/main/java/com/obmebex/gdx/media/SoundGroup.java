/*
 * Sounds that play and stop together, as one.
 */
package com.obmebex.gdx.media;

import java.util.Arrays;
import java.util.List;

public class SoundGroup {

    private final List<MediaAction> sounds;

    public SoundGroup(MediaAction... sounds) {
        // Arrays.asList wraps the caller's array without copying, so later writes to that array
        // change which sounds play and stop.
        this.sounds = Arrays.asList(sounds);
    }

    public void play() {
        for (MediaAction sound : sounds) {
            // Null entries are skipped here and in stop, so the other sounds still play.
            if (sound != null) {
                sound.play();
            }
        }
    }

    public void stop() {
        for (MediaAction sound : sounds) {
            if (sound != null) {
                sound.stop();
            }
        }
    }
}

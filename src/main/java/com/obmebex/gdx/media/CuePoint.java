/*
 * A named moment of an audio clip (seconds from its start): the voice says a word there, and the
 * game shows the thing it names at that time. A clip's cue points are read from the cue file
 * beside it (MediaHandle.getCues).
 */
package com.obmebex.gdx.media;

public class CuePoint {

    private final String name;
    private final float time;

    public CuePoint(String name, float time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public float getTime() {
        return time;
    }
}

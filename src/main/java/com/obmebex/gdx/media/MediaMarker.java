/*
 * A cue point of a clip (CuePoint), as the games that list a clip's markers read it.
 */
package com.obmebex.gdx.media;

public class MediaMarker extends CuePoint {

    public MediaMarker(String name, float time) {
        super(name, time);
    }
}

/*
 * A cue point of a clip (CuePoint), as the games that list a clip's items read it.
 */
package com.obmebex.gdx.media;

public class MediaItem extends CuePoint {

    public MediaItem(String name, float time) {
        super(name, time);
    }
}

/*
 * Holds once a media is no longer playing: it completed, was stopped, or never started.
 */
package com.obmebex.gdx.condition.media;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.media.MediaAction;

public class MediaCompleteCondition implements Condition {

    private final MediaAction media;

    public MediaCompleteCondition(MediaAction media) {
        this.media = media;
    }

    @Override
    public boolean value() {
        return media == null || !media.isPlaying();
    }
}

/*
 * Holds once a media is no longer playing (MediaCompleteCondition), under the name the games use
 * when they wait for a voice before going on.
 */
package com.obmebex.gdx.condition.media;

import com.obmebex.gdx.media.MediaAction;

public class MediaFinishedCondition extends MediaCompleteCondition {

    public MediaFinishedCondition(MediaAction media) {
        super(media);
    }
}

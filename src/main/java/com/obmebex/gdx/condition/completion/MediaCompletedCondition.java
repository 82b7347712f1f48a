/*
 * Holds once the media has played out (the MediaCompleteCondition under the name the stages that
 * wait on completions use).
 */
package com.obmebex.gdx.condition.completion;

import com.obmebex.gdx.condition.media.MediaCompleteCondition;
import com.obmebex.gdx.media.MediaAction;

public class MediaCompletedCondition extends MediaCompleteCondition {

    public MediaCompletedCondition(MediaAction media) {
        super(media);
    }
}

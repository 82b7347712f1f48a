/*
 * The praise a game plays after a right answer: one of the common reaction voices, picked at
 * random (AiEffects.COMMON_RIGHT).
 */
package com.obmebex.ai.english.feedback;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

public final class FeedbackAudio {

    private FeedbackAudio() {
    }

    public static MediaHandle create(JadeGame game) {
        return AiEffects.COMMON_RIGHT.load(game);
    }
}

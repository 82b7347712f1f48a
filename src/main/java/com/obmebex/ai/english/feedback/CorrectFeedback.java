/*
 * The praise a game plays as a step of its feedback sequence after a right answer: one of the
 * common reaction voices (FeedbackAudio), as an action that ends when the voice has.
 */
package com.obmebex.ai.english.feedback;

import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.jade.JadeGame;

public final class CorrectFeedback {

    private CorrectFeedback() {
    }

    public static AudioAction create(JadeGame game) {
        return Audio.create(FeedbackAudio.create(game));
    }
}

/*
 * The reaction a game plays as a step of its feedback sequence after a wrong answer: one of the
 * common wrong-answer voices (AiEffects.WRONG_ALL), as an action that ends when the voice has.
 */
package com.obmebex.ai.english.feedback;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.jade.JadeGame;

public final class WrongFeedback {

    private WrongFeedback() {
    }

    public static AudioAction create(JadeGame game) {
        return Audio.create(AiEffects.WRONG_ALL.load(game));
    }
}

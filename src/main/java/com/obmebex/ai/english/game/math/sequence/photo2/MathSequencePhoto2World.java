/*
 * Gives the photo2 world its opening audio: an AudioSequence whose first part is the next-three
 * transition cue built from GameWords and whose second part is the introduce instruction.
 */
package com.obmebex.ai.english.game.math.sequence.photo2;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.game.math.sequence.MathSequencePhotoBaseWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

public class MathSequencePhoto2World extends MathSequencePhotoBaseWorld<MathSequencePhoto2Game, MathSequencePhoto2Asset> {

    public MathSequencePhoto2World(MathSequencePhoto2Asset asset) {
        super(asset);
    }

    @Override
    protected MediaAction createIntroduceSound() {
        return new AudioSequence(AiEffects.nextThreeTransitionCue.create(GameWords),
                getInstruction("introduce"));
    }

}

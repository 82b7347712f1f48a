/*
 * Voice lines of the scenes that several games say, each picked at random among its takes: the
 * scene's opening, the rope coming in and going out, and the answer reactions.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.sound.SoundPicker;

public final class Voices {

    public static final SoundPicker SCENE_INTRO = new SoundPicker("aienglish/voice/scene/transition", "next_1", "next_3");
    public static final SoundPicker ROPE_IN = new SoundPicker("aienglish/sfx", "rope_in");
    public static final SoundPicker ROPE_OUT = new SoundPicker("aienglish/sfx", "rope_out");
    public static final SoundPicker CORRECT = AiEffects.RIGHT_ALL;
    public static final SoundPicker WRONG = AiEffects.WRONG_ALL;

    private Voices() {
    }
}

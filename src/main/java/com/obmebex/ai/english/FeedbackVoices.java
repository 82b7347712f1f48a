/*
 * The spoken feedback after an answer, under the names the games use: praise after a right one,
 * encouragement after a wrong one (the reaction clips of AiEffects).
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.sound.SoundPicker;

public class FeedbackVoices {

    public static final SoundPicker PRAISE = AiEffects.PRAISE;
    public static final SoundPicker ENCOURAGE = AiEffects.ENCOURAGE;
}

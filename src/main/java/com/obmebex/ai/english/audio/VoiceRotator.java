/*
 * Hands out voice indices in one shuffled order and cycles through every voice before repeating,
 * so random-voice words spread evenly across voices. A single lazily created instance holds the
 * order and the cursor shared by all callers.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.util.ArrayUtils;

import java.util.Arrays;

/**
 * 声音均匀混合平台
 */
public class VoiceRotator {
    public static final int VOICE_0 = 0;
    public static final int VOICE_1 = 1;
    public static final int VOICE_2 = 2;
    public static final int VOICE_3 = 3;
    public static final int VOICE_4 = 4;

    private static VoiceRotator instance;

    /**
     * 默认声音, 0到N-1的整数, VOICE中的常量可以表示每个声音
     */
    static final Integer[] VOICES = {VOICE_0, VOICE_1, VOICE_2, VOICE_3, VOICE_4};

    private int cursor = 0;

    private Integer[] shuffledVoices;

    private VoiceRotator() {
        // Shuffling a copy leaves VOICES in its declared order. The shuffled order stays fixed for
        // the life of the instance.
        shuffledVoices = ArrayUtils.shuffle(Arrays.copyOf(VOICES, VOICES.length));
    }

    static VoiceRotator instance() {
        if (instance == null) {
            instance = new VoiceRotator();
        }
        return instance;
    }

    public Integer next() {
        int next = shuffledVoices[cursor];
        // The cursor wraps after the last slot, so with five voices it runs 0 to 4 and then back
        // to 0.
        if (cursor + 1 == VOICES.length) {
            cursor = 0;
        } else {
            cursor += 1;
        }
        return next;
    }
}

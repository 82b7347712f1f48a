/*
 * The shared sound effects of the learning app, each an AudioAsset naming one file under
 * aienglish/effect or aienglish/sfx; games list them in their assets and play them through the
 * game's asset. Animal calls are numbered files (dog1.mp3, dog2.mp3, ...) whose count is found by
 * looking for the files once per animal.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.sound.LoopingSound;
import com.obmebex.gdx.media.AudioAsset;

import java.util.HashMap;
import java.util.Map;

public class SoundEffects {

    public static final String EFFECT_PATH = "aienglish/effect/";
    public static final String SFX_PATH = "aienglish/sfx/";
    public static final String ANIMAL_SOUND_PATH = "aienglish/sound/game/animal/";

    /**
     * The most numbered calls looked for per animal.
     */
    public static final int MAX_ANIMAL_SOUNDS = 10;

    /**
     * Loaded by every game (see BaseAiEnglishAsset.getAssetInfos).
     */
    public static final AudioAsset EFFECT_1 = new AudioAsset(EFFECT_PATH + "click_1.mp3");
    public static final AudioAsset EFFECT_2 = new AudioAsset(EFFECT_PATH + "correct2.mp3");

    public static final AudioAsset CLICK = new AudioAsset(EFFECT_PATH + "click.mp3");
    public static final AudioAsset TAP = new AudioAsset(EFFECT_PATH + "tap.mp3");
    public static final AudioAsset TOUCH = new AudioAsset(EFFECT_PATH + "touch_down_1.mp3");
    public static final AudioAsset CORRECT = new AudioAsset(EFFECT_PATH + "correct.mp3");
    public static final AudioAsset WRONG = new AudioAsset(EFFECT_PATH + "wrong_s.mp3");
    public static final AudioAsset APPEAR = new AudioAsset(EFFECT_PATH + "appear_2.mp3");
    public static final AudioAsset DISAPPEAR = new AudioAsset(EFFECT_PATH + "object_slide_out.mp3");
    public static final AudioAsset POP = new AudioAsset(EFFECT_PATH + "button_pop_up1.mp3");
    public static final AudioAsset DROP = new AudioAsset(EFFECT_PATH + "drop_2.mp3");
    public static final AudioAsset SLIDE = new AudioAsset(EFFECT_PATH + "object_slide_in.mp3");

    /**
     * The sound under the start animation of a game.
     */
    public static final AudioAsset START = new AudioAsset(SFX_PATH + "start.mp3");
    public static final AudioAsset TYPING = new AudioAsset(SFX_PATH + "typing.mp3");

    /**
     * Speech recognition: listening starts, listening ends, the result is shown.
     */
    public static final AudioAsset ASR_START = new AudioAsset(SFX_PATH + "asr_start.mp3");
    public static final AudioAsset ASR_END = new AudioAsset(SFX_PATH + "asr_end.mp3");
    public static final AudioAsset ASR_RESULT = new AudioAsset(SFX_PATH + "asr_result.mp3");

    /**
     * Loops while the child draws a stroke.
     */
    public static final LoopingSound TRACE = new LoopingSound(SFX_PATH + "trace.mp3");

    private static final Map<String, Integer> animalSoundCounts = new HashMap<String, Integer>();

    private SoundEffects() {
    }

    /**
     * How many numbered calls the animal has, counting dog1.mp3, dog2.mp3... until one is
     * missing; at least 1.
     */
    public static synchronized int getAnimalSoundCount(String animal) {
        Integer count = animalSoundCounts.get(animal);
        if (count == null) {
            int found = 0;
            while (found < MAX_ANIMAL_SOUNDS && Gdx.files.getFileHandle(ANIMAL_SOUND_PATH + animal + (found + 1) + ".mp3",
                    BaseAiEnglishAsset.getAssetFileType()).exists()) {
                found++;
            }
            count = Math.max(1, found);
            animalSoundCounts.put(animal, count);
        }
        return count;
    }
}

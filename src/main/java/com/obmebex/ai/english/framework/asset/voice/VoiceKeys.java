/*
 * Names and paths of shared voices and skeletons: character, scene and word voice files, the
 * game-specific and shared names of a sound, and the AI teacher's effect skeletons.
 */
package com.obmebex.ai.english.framework.asset.voice;

import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.CategoryUtil;

public final class VoiceKeys {

    public static final String VOICE_ROOT = "aienglish/voice";

    public static final String TEACHER_SPINE_ROOT = "aienglish/game/spine/shared/aiteacher";

    private VoiceKeys() {
    }

    public static String character(String name) {
        return VOICE_ROOT + "/character/" + name + ".mp3";
    }

    public static String scene(String name) {
        return VOICE_ROOT + "/scene/" + name + ".mp3";
    }

    public static String word(String word) {
        return VOICE_ROOT + "/word/text/" + word + ".mp3";
    }

    /**
     * The key of a word's figure of a kind (the folder of its skeletons, e.g. "six"): "six_cat".
     */
    public static String create(String kind, String name) {
        return kind + "_" + name;
    }

    /**
     * The voice of a word (as word).
     */
    public static String getVoiceKey(String word) {
        return word(word);
    }

    /**
     * The game's own name of a sound: "<game id>_<key>", dots of the id written as "_".
     */
    public static String getPrimaryKey(BaseAiEnglishGame game, String key) {
        return game.getAssetType().replace('.', '_') + "_" + key;
    }

    /**
     * The shared name of a sound, used when the game has no sound of its own.
     */
    public static String getFallbackKey(BaseAiEnglishGame game, String key) {
        return key;
    }

    /**
     * The skeleton of a word: "aienglish/game/spine/shared/<category of the word>/main/<word>.skel".
     */
    public static String spinePath(String word) {
        return "aienglish/game/spine/shared/" + CategoryUtil.getCategory(word) + "/main/" + word + ".skel";
    }

    /**
     * The skeleton of a teacher effect by name.
     */
    public static String resolve(String name) {
        return TEACHER_SPINE_ROOT + "/" + name + ".skel";
    }
}

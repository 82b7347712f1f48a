/*
 * Tells whether a game's shared prompt voice is shipped in aienglish/voice/shared.
 */
package com.obmebex.ai.english.framework.voice.resource;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.gdx.jade.JadePaths;

import java.util.Locale;

/**
 * Checks whether a shared prompt voice is shipped: it resolves the path VoicePaths builds for the
 * game, language and prompt number against SHARED_VOICES, then asks the game's asset whether that
 * file exists.
 */
public final class VoiceChecker {

    public static final String SHARED_VOICES = "aienglish/voice/shared";

    private VoiceChecker() {
    }

    public static boolean isAvailable(BaseAiEnglishAsset asset, Locale locale, int index) {
        return asset.exists(JadePaths.resolve(VoicePaths.getPath(asset, locale, index), SHARED_VOICES));
    }

    /**
     * The same check for one numbered part of a prompt, whose path VoicePaths builds with the
     * extra part argument.
     */
    public static boolean isAvailable(BaseAiEnglishAsset asset, Locale locale, int index, int part) {
        return asset.exists(JadePaths.resolve(VoicePaths.getPath(asset, locale, index, part), SHARED_VOICES));
    }
}

/*
 * Voice prompt templates by key ("<game id>[.<name>]" for Chinese, with "_en" for English). A
 * "%s" in a template takes a filled value. The program holds no template table, so the map is
 * empty.
 */
package com.obmebex.ai.english.voice;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VoiceTexts {

    public static final Map<String, String> texts = new LinkedHashMap<>();

    private VoiceTexts() {
    }
}

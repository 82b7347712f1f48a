/*
 * Voice prompt templates by key ("<game id>[.<name>]" for Chinese, with "_en" for English),
 * read from aienglish/voice/texts.properties. A "%s" in a template takes a filled value.
 */
package com.obmebex.ai.english.voice;

import java.util.Map;

public final class VoiceTexts {

    public static final String PATH = "aienglish/voice/texts.properties";

    public static final Map<String, String> texts = TextTables.read(PATH);

    private VoiceTexts() {
    }
}

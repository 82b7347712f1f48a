/*
 * Fixed text of a sentence template, spoken by the voice named "<sentence key>_<n>".
 */
package com.obmebex.ai.english.framework.sentence;

public class VoicePart extends SentencePart {

    public VoicePart(String voiceName) {
        super(voiceName);
    }

    public String getVoiceName() {
        return getIdentifier();
    }
}

/*
 * A sentence template cut into the parts that speak it, as VoiceBuilder cuts voice templates. Each
 * "%s" takes the next argument as a word part; the fixed text around them becomes voice parts
 * named "<key>_<n>", numbered from 1 in template order, so "teaching1" with "Remember %s is %s"
 * gives teaching1_1, the first word, teaching1_2 and the second word.
 */
package com.obmebex.ai.english.framework.sentence;

import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.key.InstructionKey;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.gdx.media.param.TextParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sentence {

    private final List<SentencePart> parts;

    private Sentence(List<SentencePart> parts) {
        this.parts = parts;
    }

    public static Sentence create(String key, String template, TextParameter... arguments) {
        List<SentencePart> parts = new ArrayList<>();
        for (AssetKey assetKey : VoiceBuilder.build(key, template, arguments).getKeys()) {
            parts.add(assetKey instanceof InstructionKey ? new VoicePart(assetKey.getIdentifier())
                    : new WordPart(assetKey.getIdentifier()));
        }
        return new Sentence(parts);
    }

    public List<SentencePart> getParts() {
        return Collections.unmodifiableList(parts);
    }
}

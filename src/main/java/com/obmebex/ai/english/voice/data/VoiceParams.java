/*
 * Values filled into a voice template, in the order they were put: each takes the next "%s" of
 * the template and is spoken by the word clip of the same name.
 */
package com.obmebex.ai.english.voice.data;

import com.obmebex.gdx.media.param.TextParameter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VoiceParams {

    private final Map<String, String> values = new LinkedHashMap<>();

    public VoiceParams put(String name, String value) {
        values.put(name, value);
        return this;
    }

    /**
     * The text the line says in its slot (as setWord).
     */
    public VoiceParams setText(String text) {
        return setWord(text);
    }

    public VoiceParams setWord(String word) {
        return put("word", word);
    }

    public VoiceParams setCategory(String category) {
        return put("category", category);
    }

    public VoiceParams setItem(String item) {
        return put("item", item);
    }

    public VoiceParams setSubject(String subject) {
        return put("subject", subject);
    }

    /**
     * The values as template parameters, in insertion order.
     */
    public TextParameter[] toParameters() {
        List<TextParameter> parameters = new ArrayList<>();
        for (String value : values.values()) {
            parameters.add(new TextParameter(value, value));
        }
        return parameters.toArray(new TextParameter[0]);
    }
}

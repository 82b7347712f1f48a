/*
 * Splits a voice template into the keys that speak it. Each "%s" in the template takes the next
 * parameter, spoken as a word key; the fixed text between the placeholders becomes instruction
 * keys named "<key>_<n>", numbered from 1 in template order. For key "g1.ask", template
 * "Find the %s" and the parameter "apple", the keys are g1.ask_1 ("Find the") and apple.
 */
package com.obmebex.ai.english.framework.utterance;

import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.key.InstructionKey;
import com.obmebex.ai.english.framework.key.WordKey;
import com.obmebex.gdx.media.param.TextParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceBuilder {

    public static final String PLACEHOLDER = "%s";

    private final List<AssetKey> keys;

    private VoiceBuilder(List<AssetKey> keys) {
        this.keys = keys;
    }

    public static VoiceBuilder build(String key, String template, TextParameter... parameters) {
        List<AssetKey> keys = new ArrayList<>();
        // Without a template (none in the voice texts) there is no fixed text and no placeholder
        List<String> pieces = split(template == null ? "" : template);
        int segment = 0;
        for (int i = 0; i < pieces.size(); i++) {
            String piece = pieces.get(i);
            if (i % 2 == 0) {
                // Even pieces are fixed text; empty ones (a template starting or ending with a
                // placeholder) speak nothing but still take their number.
                segment++;
                if (!piece.trim().isEmpty()) {
                    keys.add(new InstructionKey(key + "_" + segment, piece.trim()));
                }
            } else {
                int index = i / 2;
                if (parameters != null && index < parameters.length && parameters[index] != null) {
                    keys.add(new WordKey(parameters[index].getKey()));
                }
            }
        }
        return new VoiceBuilder(keys);
    }

    /**
     * Cuts the template at each placeholder: fixed text at even indexes, one empty odd entry per
     * placeholder between them.
     */
    private static List<String> split(String template) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        int found;
        while ((found = template.indexOf(PLACEHOLDER, start)) >= 0) {
            pieces.add(template.substring(start, found));
            pieces.add("");
            start = found + PLACEHOLDER.length();
        }
        pieces.add(template.substring(start));
        return pieces;
    }

    public List<AssetKey> getKeys() {
        return Collections.unmodifiableList(keys);
    }
}

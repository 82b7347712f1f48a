/*
 * The teacher's lines in the lesson scripts. A line is a voice text key of VoiceTexts; the lines
 * of one talk are the keys "<base>_1", "<base>_2"... in order, or the base key alone when it has
 * no numbered lines. The base joins the non-empty parts category, action, key and index (above 0)
 * with dots; "%s" in it takes the format values.
 */
package com.obmebex.ai.english.scene.base.dialogue;

import com.obmebex.ai.english.voice.VoiceTexts;

import java.util.ArrayList;
import java.util.List;

public class DialogueProvider {

    private static DialogueProvider instance;

    public static DialogueProvider getInstance() {
        if (instance == null) {
            instance = new DialogueProvider();
        }
        return instance;
    }

    public String[] createLines(String category, String key, int index, String... format) {
        return createLines(category, null, key, index, format);
    }

    public String[] createLines(String category, String action, String key, int index, String... format) {
        StringBuilder base = new StringBuilder();
        for (String part : new String[]{category, action, key, index > 0 ? String.valueOf(index) : null}) {
            if (part != null && !part.isEmpty()) {
                if (base.length() > 0) {
                    base.append('.');
                }
                base.append(part);
            }
        }
        String baseKey = base.toString();
        if (format != null && format.length > 0 && format[0] != null && baseKey.contains("%s")) {
            baseKey = String.format(baseKey, (Object[]) format);
        }

        List<String> lines = new ArrayList<String>();
        for (int n = 1; VoiceTexts.texts.containsKey(baseKey + "_" + n); n++) {
            lines.add(baseKey + "_" + n);
        }
        if (lines.isEmpty() && VoiceTexts.texts.containsKey(baseKey)) {
            lines.add(baseKey);
        }
        return lines.toArray(new String[0]);
    }
}

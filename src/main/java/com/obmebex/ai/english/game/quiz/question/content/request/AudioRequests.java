/*
 * Reads the pane scripts' directives ("kind:key=value,key=[a,b]...") into their parameters, and
 * the audio ones into AudioRequests.
 */
package com.obmebex.ai.english.game.quiz.question.content.request;

import com.obmebex.ai.english.game.quiz.question.content.request.audio.AudioRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AudioRequests {

    private AudioRequests() {
    }

    /** The kind of a directive: the text before its first ':' ("" without one). */
    public static String kindOf(String directive) {
        int colon = directive.indexOf(':');
        return colon < 0 ? "" : directive.substring(0, colon).trim();
    }

    /**
     * The parameters of a directive, in order: "a=1,b=[x,y]" gives a -> [1], b -> [x, y]. The
     * text after the kind's ':' is read.
     */
    public static Map<String, List<String>> parameters(String directive) {
        String body = directive.substring(directive.indexOf(':') + 1);
        Map<String, List<String>> values = new LinkedHashMap<>();
        int i = 0;
        while (i < body.length()) {
            int equals = body.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            String key = body.substring(i, equals).trim();
            int end;
            List<String> value;
            if (equals + 1 < body.length() && body.charAt(equals + 1) == '[') {
                int close = body.indexOf(']', equals);
                end = close < 0 ? body.length() : close + 1;
                String inside = body.substring(equals + 2, close < 0 ? body.length() : close);
                value = new ArrayList<>();
                for (String item : inside.split(",")) {
                    if (!item.trim().isEmpty()) {
                        value.add(item.trim());
                    }
                }
            } else {
                int comma = body.indexOf(',', equals);
                end = comma < 0 ? body.length() : comma;
                value = new ArrayList<>(Arrays.asList(body.substring(equals + 1, end).trim()));
            }
            values.put(key, value);
            i = end + 1;
        }
        return values;
    }

    /** The first value of a parameter, or the fallback. */
    public static String value(Map<String, List<String>> parameters, String key, String fallback) {
        List<String> values = parameters.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }

    /** An audio directive ("audio:type=...,identifier=...,operation=..." or without the kind). */
    public static AudioRequest parse(String directive) {
        Map<String, List<String>> parameters = parameters(directive);
        List<String> identifiers = parameters.get("identifier");
        return new AudioRequest(value(parameters, "type", AudioRequest.TYPE_MUSIC),
                identifiers == null ? new ArrayList<String>() : identifiers, value(parameters, "operation", ""));
    }
}

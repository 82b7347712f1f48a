/*
 * One piece of a game's level voice: a shared prompt (by language and number) alone (type 1),
 * followed by the word (type 2), around the word in two parts (type 3) or after the word
 * (type 4).
 */
package com.obmebex.ai.english.framework.voice.unit;

import java.util.Locale;

public class VoiceUnit {

    private final int type;

    private final Locale locale;

    private final int index;

    public VoiceUnit(int type, Locale locale, int index) {
        this.type = type;
        this.locale = locale;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getIndex() {
        return index;
    }
}

/*
 * One value filled into a voice or sentence template: the text that takes the placeholder's place
 * and the key of the clip that speaks it. A plain word passes the same string for both.
 */
package com.obmebex.gdx.media.param;

public class TextParameter {

    private final String text;
    private final String key;

    public TextParameter(String text, String key) {
        this.text = text;
        this.key = key;
    }

    /** The text written into the template. */
    public String getText() {
        return text;
    }

    /** The clip key (a word or voice name) that speaks the text. */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return text;
    }
}

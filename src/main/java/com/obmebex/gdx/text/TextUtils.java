/*
 * Measurements of fonts that the text entities and their callers share.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class TextUtils {

    private TextUtils() {
    }

    /**
     * The distance from one line to the next at the font's current scale, always positive
     * whether or not the font is flipped for y-down drawing.
     */
    public static float getLineHeight(BitmapFont font) {
        return Math.abs(font.getLineHeight());
    }
}

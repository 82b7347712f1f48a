/*
 * Names of the shared fonts that games ask their assets for (asset.getFont(FontKeys.HEADING)).
 * An asset resolves each name to a loaded BitmapFont; the font files are shipped under these
 * names.
 */
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.text.FontSpec;

public final class FontKeys {

    public static final String DEFAULT = "default";
    public static final String MAIN = "main";
    public static final String HEADING = "heading";
    public static final String BODY = "body";
    public static final String TEXT = "text";
    public static final String NUMBER = "number";

    /**
     * The style of spoken prompts shown as text: the default font.
     */
    public static final FontSpec PROMPT_STYLE = new FontSpec(DEFAULT, null);

    /**
     * The font of Chinese texts.
     */
    public static final FontSpec CHINESE = new FontSpec("chinese", "//shared/font/source_han_sans_regular.ttf");

    private FontKeys() {
    }
}

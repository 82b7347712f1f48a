/*
 * Fonts that games ask their assets for by style (asset.getFont(GameFont.BOLD)).
 */
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.text.FontSpec;

public final class GameFont {

    /** The heavy font of numbers and labels drawn over pictures. */
    public static final FontSpec BOLD = new FontSpec("bold", "//shared/font/century_gothic.ttf");

    private GameFont() {
    }
}

/*
 * Names of assets that every game has without listing them: the default font.
 */
package com.obmebex.lib.gdx.core;

public final class CoreAssets {

    /** The font any asset gives for a key without a file (FontKeys.DEFAULT). */
    public static final String DEFAULT_FONT = FontKeys.DEFAULT;

    private CoreAssets() {
    }
}

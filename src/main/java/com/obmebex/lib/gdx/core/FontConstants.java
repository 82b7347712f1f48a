/*
 * Asset keys of the shared fonts, under the names the games ask for them by (see FontKeys).
 */
package com.obmebex.lib.gdx.core;

public final class FontConstants {

    public static final String TEXT_FONT = FontKeys.TEXT;

    private FontConstants() {
    }
}

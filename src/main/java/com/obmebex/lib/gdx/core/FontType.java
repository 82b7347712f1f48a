/*
 * The fonts a game asks its assets for by kind (JadeAsset.getFont): DEFAULT is the program's
 * default font.
 */
package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.text.FontSpec;

public final class FontType {

    public static final FontSpec DEFAULT = new FontSpec("DEFAULT", CoreConstants.DEFAULT_FONT);

    private FontType() {
    }
}

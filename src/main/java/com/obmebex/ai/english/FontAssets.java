/*
 * Declares the regular and bold font specs, each pairing a name with a font file under
 * shared/font.
 */
package com.obmebex.ai.english;

import com.obmebex.gdx.text.FontSpec;

public class FontAssets {

    public static final FontSpec REGULAR = new FontSpec("HELVETICAL", "shared/font/helvetical.ttf");

    public static final FontSpec BOLD = new FontSpec("HELVETICAL_BOLD", "shared/font/helvetica_lt_75_bold.ttf");

}

/*
 * Describes a font: its name and the file it loads from, and once loaded the BitmapFont itself.
 * The assets turn a spec into a font; a spec made from a font that is already loaded carries it
 * directly.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontSpec {

    private final String name;
    private final String path;
    private final BitmapFont font;

    public FontSpec(String name, String path) {
        this(name, path, null);
    }

    public FontSpec(String name, String path, BitmapFont font) {
        this.name = name;
        this.path = path;
        this.font = font;
    }

    /**
     * A spec for a font that is already loaded.
     */
    public static FontSpec of(BitmapFont font) {
        return new FontSpec(null, null, font);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * The loaded font, or null for a spec that only names its file.
     */
    public BitmapFont getFont() {
        return font;
    }
}

/*
 * TrueType fonts drawn through FreeType. Each font file gets one generator and each (file, size)
 * one BitmapFont, made on first use and shared from then on; a text entity asks for the size it
 * draws at. The fonts are flipped for the worlds' y-down cameras and render their glyphs as text
 * first needs them, so every character the file holds shows, Chinese as well as Latin.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

public final class TrueTypeFonts {

    /**
     * The size of a font that is asked for without one: FreeType's own default.
     */
    public static final int DEFAULT_SIZE = new FreeTypeFontGenerator.FreeTypeFontParameter().size;

    private static final Map<String, FreeTypeFontGenerator> generators = new HashMap<>();
    private static final Map<String, BitmapFont> fonts = new HashMap<>();
    // The file and size of each font made here
    private static final Map<BitmapFont, Source> sources = new IdentityHashMap<>();

    private TrueTypeFonts() {
    }

    /**
     * Whether a path names a TrueType (or OpenType) font file.
     */
    public static boolean isTrueType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }

    /**
     * The font of a file at a size in pixels.
     */
    public static synchronized BitmapFont get(FileHandle file, int size) {
        String key = file.path() + "#" + size;
        BitmapFont font = fonts.get(key);
        if (font == null) {
            FreeTypeFontGenerator generator = generators.get(file.path());
            if (generator == null) {
                generator = new FreeTypeFontGenerator(file);
                generators.put(file.path(), generator);
            }
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            parameter.flip = true;
            parameter.incremental = true;
            // Text entities may scale and turn their text
            parameter.minFilter = Texture.TextureFilter.Linear;
            parameter.magFilter = Texture.TextureFilter.Linear;
            font = generator.generateFont(parameter);
            fonts.put(key, font);
            sources.put(font, new Source(file, size));
        }
        return font;
    }

    /**
     * The same font at another size (rounded to whole pixels) when it was made here; any other
     * font, or a size of 0, gives the font itself.
     */
    public static synchronized BitmapFont resize(BitmapFont font, float size) {
        Source source = font == null ? null : sources.get(font);
        if (source == null || size <= 0) {
            return font;
        }
        int pixels = Math.max(1, Math.round(size));
        return pixels == source.size ? font : get(source.file, pixels);
    }

    /**
     * The size in pixels a font was made at here, or 0 for a font that was not.
     */
    public static synchronized int getSize(BitmapFont font) {
        Source source = sources.get(font);
        return source == null ? 0 : source.size;
    }

    /**
     * Releases every font and generator (the application ends).
     */
    public static synchronized void dispose() {
        for (BitmapFont font : fonts.values()) {
            font.dispose();
            if (font.getData() instanceof Disposable) {
                ((Disposable) font.getData()).dispose();
            }
        }
        for (FreeTypeFontGenerator generator : generators.values()) {
            generator.dispose();
        }
        fonts.clear();
        sources.clear();
        generators.clear();
    }

    private static final class Source {

        final FileHandle file;
        final int size;

        Source(FileHandle file, int size) {
            this.file = file;
            this.size = size;
        }
    }
}

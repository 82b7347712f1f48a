/*
 * A text entity that is laid out on request and can tell where each of its characters is drawn,
 * for effects that follow the text line by line or letter by letter.
 */
package engine.framework.base.text.label;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.text.TextEntity;

public class LabelEntity extends TextEntity {

    public LabelEntity(BitmapFont font) {
        super(font);
    }

    public LabelEntity(String text, BitmapFont font) {
        super(text, font);
    }

    /**
     * The world rectangle of the character at index: one line high and as wide as the
     * character's advance. A character that is not drawn (a line break, or a space where a line
     * wraps) gets a zero-width rectangle where the pen stands.
     */
    public Rectangle getCharBounds(int index) {
        float step = font == null ? 0 : Math.abs(font.getLineHeight());
        if (lineHeight > 0) {
            step = lineHeight;
        }
        int glyphRun = 0;
        int glyph = 0;
        float penX = 0;
        float penY = 0;
        for (int i = 0; i <= index && i < text.length(); i++) {
            char c = text.charAt(i);
            GlyphLayout.GlyphRun run = glyphRun < layout.runs.size ? layout.runs.get(glyphRun) : null;
            if (run != null && glyph < run.glyphs.size && run.glyphs.get(glyph).id == c) {
                float x = run.x;
                for (int k = 0; k <= glyph; k++) {
                    x += run.xAdvances.get(k);
                }
                float advance = glyph + 1 < run.xAdvances.size ? run.xAdvances.get(glyph + 1) : 0;
                penX = x + advance;
                penY = run.y;
                if (i == index) {
                    return new Rectangle(getX() + x, getY() + run.y, advance, step);
                }
                glyph++;
                if (glyph >= run.glyphs.size) {
                    glyphRun++;
                    glyph = 0;
                }
            } else if (i == index) {
                return new Rectangle(getX() + penX, getY() + penY, 0, step);
            }
        }
        return new Rectangle(getX() + penX, getY() + penY, 0, step);
    }
}

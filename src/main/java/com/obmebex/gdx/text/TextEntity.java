/*
 * An entity that shows text in a libGDX BitmapFont. The font can be drawn at a chosen size (the
 * pixel size of a TrueType font, made at that size; the height of one line of a bitmap font), in
 * a colour, wrapped at a width and with its own line spacing.
 * The entity's size follows the laid-out text, so alignment and touch work on what is shown. The
 * fonts are shared, so their scale and colour are set for each draw and put back afterwards.
 * Text is drawn with its top at the entity's y, for the scenes' y-down view; the fonts are loaded
 * flipped for it. Scale and rotation turn the text around the entity's origin.
 */
package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.obmebex.gdx.entity.Entity;

public class TextEntity extends Entity {

    protected String text = "";
    protected BitmapFont font;
    protected final Color color = new Color(Color.WHITE);
    // Size drawn at (a TrueType font's pixel size, a bitmap font's line height); 0 keeps the font's own.
    protected float fontSize;
    // Width at which lines wrap; 0 keeps every line whole.
    protected float wrapWidth;
    // Distance between lines in pixels; 0 keeps the font's own spacing.
    protected float lineHeight;

    protected final GlyphLayout layout = new GlyphLayout();
    // The text entity this one was copied from, kept in step by getLabel.
    private TextEntity label;
    private final Color drawColor = new Color();
    private final Matrix4 savedTransform = new Matrix4();
    private final Matrix4 transform = new Matrix4();
    private final Affine2 affine = new Affine2();
    // The shared font's own scale and line step while this entity has it.
    private float savedScaleX, savedScaleY, savedDown;

    public TextEntity(BitmapFont font) {
        this("", font);
    }

    public TextEntity(String text, BitmapFont font) {
        this.font = font;
        setText(text);
    }

    public TextEntity(String text, float fontSize, Color color, BitmapFont font) {
        this.font = TrueTypeFonts.resize(font, fontSize);
        this.fontSize = fontSize;
        this.color.set(color);
        setText(text);
    }

    public TextEntity(String text, float fontSize, Color color, FontSpec style) {
        this(text, fontSize, color, style.getFont());
    }

    /**
     * A copy of another text entity: its text, font, colour, size, wrap width, line spacing and
     * place.
     */
    public TextEntity(TextEntity source) {
        super(source.getX(), source.getY());
        this.font = source.font;
        this.color.set(source.color);
        this.fontSize = source.fontSize;
        this.wrapWidth = source.wrapWidth;
        this.lineHeight = source.lineHeight;
        this.label = source;
        setText(source.text);
    }

    public String getText() {
        return text;
    }

    /**
     * Shows the text (null shows nothing) and resizes the entity to it.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout();
    }

    /**
     * The text entity this one was copied from, given this entity's text, wrap width and place so
     * that its measurements (such as character bounds) apply here; null when it was not copied.
     */
    public TextEntity getLabel() {
        if (label != null) {
            label.wrapWidth = wrapWidth;
            label.setText(text);
            label.setPosition(getX(), getY());
        }
        return label;
    }

    public BitmapFont getFont() {
        return font;
    }

    /**
     * Draws with the style's font from now on; a style without a loaded font changes nothing.
     */
    public void setStyle(FontSpec style) {
        if (style.getFont() != null) {
            this.font = TrueTypeFonts.resize(style.getFont(), fontSize);
            layout();
        }
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setWrapWidth(float wrapWidth) {
        this.wrapWidth = wrapWidth;
        layout();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        layout();
    }

    /**
     * Lays the text out again and sizes the entity to it. Setters call this; call it directly
     * after changing the font itself.
     */
    public void layout() {
        if (font == null) {
            layout.reset();
            updateSize(0, 0);
            return;
        }
        applyFont();
        try {
            layout.setText(font, text, color, wrapWidth, Align.left, wrapWidth > 0);
            updateSize(layout.width, measureHeight());
        } finally {
            restoreFont();
        }
    }

    private float measureHeight() {
        if (lineHeight <= 0 || text.isEmpty()) {
            return layout.height;
        }
        float step = Math.abs(font.getData().down);
        int lines = step > 0 ? Math.round((layout.height - font.getData().capHeight) / step) + 1 : 1;
        return lines * lineHeight;
    }

    private void updateSize(float width, float height) {
        if (width != getWidth() || height != getHeight()) {
            setSize(width, height);
        }
    }

    @Override
    public void drawSelf(Batch batch) {
        if (font == null || text.isEmpty()) {
            return;
        }
        boolean transformed = getRotation() != 0 || getScaleX() != 1 || getScaleY() != 1;
        if (transformed) {
            Vector2 origin = getOriginPoint();
            savedTransform.set(batch.getTransformMatrix());
            affine.setToTrnRotScl(getX() + origin.x, getY() + origin.y, getRotation(), getScaleX(), getScaleY());
            affine.translate(-origin.x, -origin.y);
            batch.setTransformMatrix(transform.set(savedTransform).mul(new Matrix4().set(affine)));
        }
        applyFont();
        Color fontColor = drawColor.set(font.getColor());
        try {
            font.setColor(color.r, color.g, color.b, color.a * getAlpha());
            float x = transformed ? 0 : getX();
            float y = transformed ? 0 : getY();
            font.draw(batch, text, x, y, wrapWidth, Align.left, wrapWidth > 0);
        } finally {
            font.setColor(fontColor);
            restoreFont();
            if (transformed) {
                batch.setTransformMatrix(savedTransform);
            }
        }
    }

    // Puts the entity's size and line spacing on the shared font.
    private void applyFont() {
        BitmapFont.BitmapFontData data = font.getData();
        savedScaleX = data.scaleX;
        savedScaleY = data.scaleY;
        savedDown = data.down;
        if (fontSize > 0) {
            // A TrueType font is made at its size; a bitmap font is scaled to one line of fontSize
            int trueTypeSize = TrueTypeFonts.getSize(font);
            float ownSize = trueTypeSize > 0 ? trueTypeSize : data.lineHeight / data.scaleY;
            float scale = fontSize / ownSize;
            data.setScale(scale, scale);
        }
        if (lineHeight > 0) {
            data.down = Math.signum(data.down) * lineHeight;
        }
    }

    private void restoreFont() {
        BitmapFont.BitmapFontData data = font.getData();
        data.setScale(savedScaleX, savedScaleY);
        data.down = savedDown;
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * Draws the text at another size from now on.
     */
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        this.font = TrueTypeFonts.resize(font, fontSize);
        layout();
    }

    /**
     * The world the text is drawn for (into a picture, say) without being one of its entities.
     */
    public void setWorld(com.obmebex.gdx.jade.JadeWorld<?, ?> world) {
        setScene(world);
    }
}

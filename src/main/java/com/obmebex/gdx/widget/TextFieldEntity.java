/*
 * A text entity for typed input: it keeps at most a given number of lines (text past them is cut
 * off when set) and shows a blinking cursor after the last character. Once it has the keyboard
 * (focus), the device's keyboard shows and the keys typed in its scene add to its text.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.text.TextEntity;

public class TextFieldEntity extends TextEntity {

    private static final float BLINK_PERIOD = 1.0f;
    private static final float CURSOR_WIDTH = 2f;

    private int maxLines;
    private TextureRegion cursorRegion;
    private float blinkTime;

    public TextFieldEntity(String text, float fontSize, Color color, BitmapFont font) {
        super(text, fontSize, color, font);
    }

    /**
     * Keeps at most this many lines; 0 keeps them all.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        setText(getText());
    }

    /**
     * Gives the field the keyboard: the device's keyboard shows and typed keys come here.
     */
    public void focus() {
        getScene().setKeyboardFocus(this);
        Gdx.input.setOnscreenKeyboardVisible(true);
    }

    /**
     * A typed key: backspace takes the last character away, a printable character or a line
     * break is added at the end (through setText, so the line limit holds).
     */
    public boolean keyTyped(char character) {
        if (character == '\b') {
            setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
        } else if (character >= ' ' || character == '\n') {
            setText(text + character);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The text typed into the field.
     */
    public String getInputText() {
        return text;
    }

    public void setCursorRegion(TextureRegion cursorRegion) {
        this.cursorRegion = cursorRegion;
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Drops characters from the end until the laid-out text fits in maxLines.
        while (maxLines > 0 && countLines() > maxLines && !this.text.isEmpty()) {
            super.setText(this.text.substring(0, this.text.length() - 1));
        }
    }

    private int countLines() {
        float last = Float.NaN;
        int lines = 0;
        for (GlyphLayout.GlyphRun run : layout.runs) {
            if (run.y != last) {
                lines++;
                last = run.y;
            }
        }
        // Empty lines (between or after line breaks) have no glyphs and so no run.
        for (String line : text.split("\n", -1)) {
            if (line.isEmpty()) {
                lines++;
            }
        }
        return lines;
    }

    @Override
    public void updateSelf(float delta) {
        blinkTime = (blinkTime + delta) % BLINK_PERIOD;
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        if (cursorRegion == null || font == null || blinkTime >= BLINK_PERIOD / 2) {
            return;
        }
        // The cursor stands after the last glyph of the last line, one line high.
        float x = 0;
        float y = 0;
        if (layout.runs.size > 0) {
            GlyphLayout.GlyphRun run = layout.runs.peek();
            x = run.x + run.width;
            y = run.y;
        }
        float height = lineHeight > 0 ? lineHeight : fontSize > 0 ? fontSize : Math.abs(font.getLineHeight());
        batch.draw(cursorRegion, getX() + x, getY() + y, CURSOR_WIDTH, height);
    }
}

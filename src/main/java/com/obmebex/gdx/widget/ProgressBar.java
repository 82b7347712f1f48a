/*
 * A progress bar: a container picture with a bar inside it that fills from the left to the
 * share of the progress, either with the count written over it ("3/10") or with an indicator
 * picture riding on the end of the bar. setProgress moves the bar to a new share over a time.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

public class ProgressBar extends Entity {

    private final TextureRegion container;
    private final TextureRegion bar;
    private final TextureRegion indicator;
    private final BitmapFont font;
    private final Sprite sprite = new Sprite();
    private final GlyphLayout layout = new GlyphLayout();

    // Space between the container's left edge and the bar
    private float spacing;
    private float barWidth;
    private float offsetY;

    private int value;
    private int max;
    // The share drawn now, and the share it moves to
    private float shown;
    private float from;
    private float to;
    private float duration;
    private float time;

    public ProgressBar(float x, float y, TextureRegion container, TextureRegion bar, BitmapFont font) {
        this(x, y, container, bar, null, font);
    }

    public ProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion indicator) {
        this(x, y, container, bar, indicator, null);
    }

    private ProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion indicator,
                        BitmapFont font) {
        super(x, y, container.getRegionWidth(), container.getRegionHeight());
        this.container = container;
        this.bar = bar;
        this.indicator = indicator;
        this.font = font;
        this.spacing = (container.getRegionWidth() - bar.getRegionWidth()) / 2f;
        this.barWidth = bar.getRegionWidth();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Moves the indicator up (negative) or down from the bar's middle. */
    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Shows value out of max: the bar moves from its share now to the new one over the duration
     * (at once for 0).
     */
    public void setProgress(int value, int max, float duration) {
        this.value = value;
        this.max = max;
        this.from = shown;
        this.to = max <= 0 ? 0 : MathUtils.clamp(value / (float) max, 0, 1);
        this.duration = duration;
        this.time = 0;
        if (duration <= 0) {
            shown = to;
        }
    }

    /** The share of the bar drawn now, 0 to 1. */
    public float getProgress() {
        return shown;
    }

    public int getValue() {
        return value;
    }

    /** The count written over the bar ("3/10"), or null when the bar writes none. */
    public String getText() {
        return font != null && max > 0 ? value + "/" + max : null;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (shown != to && duration > 0) {
            time = Math.min(time + delta, duration);
            shown = from + (to - from) * (time / duration);
        }
    }

    @Override
    public void drawSelf(Batch batch) {
        float alpha = getAlpha();
        drawRegion(batch, container, getX(), getY(), getWidth(), getHeight(), alpha);
        float barHeight = bar.getRegionHeight();
        float barX = getX() + spacing;
        float barY = getY() + (getHeight() - barHeight) / 2;
        float filled = barWidth * shown;
        if (filled > 0) {
            // The bar's picture is cut at the filled share, not squeezed
            TextureRegion part = new TextureRegion(bar, 0, 0,
                    Math.max(1, Math.round(bar.getRegionWidth() * shown)), bar.getRegionHeight());
            drawRegion(batch, part, barX, barY, filled, barHeight, alpha);
        }
        if (indicator != null) {
            drawRegion(batch, indicator, barX + filled - indicator.getRegionWidth() / 2f,
                    barY + barHeight / 2 - indicator.getRegionHeight() / 2f + offsetY,
                    indicator.getRegionWidth(), indicator.getRegionHeight(), alpha);
        }
        String text = getText();
        if (text != null) {
            layout.setText(font, text);
            font.setColor(1, 1, 1, alpha);
            font.draw(batch, text, getX() + (getWidth() - layout.width) / 2, getY() + (getHeight() - layout.height) / 2);
        }
    }

    private void drawRegion(Batch batch, TextureRegion region, float x, float y, float width, float height,
                            float alpha) {
        sprite.setRegion(region);
        if (!sprite.isFlipY()) {
            sprite.flip(false, true);
        }
        sprite.setBounds(x, y, width, height);
        sprite.setColor(1, 1, 1, alpha);
        sprite.draw(batch);
    }
}

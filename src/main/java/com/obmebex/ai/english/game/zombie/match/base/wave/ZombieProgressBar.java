/*
 * The round's progress bar: its frame, the fill that grows (animateTo) as the waves are cleared,
 * and the marker at the start of the bar.
 */
package com.obmebex.ai.english.game.zombie.match.base.wave;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

public class ZombieProgressBar extends SpriteEntity {

    private final SpriteEntity bar;
    private final TextureRegion marker;
    private float value;
    private float from;
    private float to;
    private float duration;
    private float elapsed;

    public ZombieProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion marker) {
        super(x, y, container);
        this.bar = new SpriteEntity(x, y, bar);
        this.marker = marker;
        layoutBar();
    }

    /** The fill, sized to the progress (its width is the bar's full width times the share done). */
    public SpriteEntity getBar() {
        return bar;
    }

    public float getValue() {
        return value;
    }

    /**
     * Grows the fill to value out of max within duration seconds.
     */
    public void animateTo(float value, float max, float duration) {
        this.from = this.value;
        this.to = Math.max(0f, Math.min(1f, value / max));
        this.duration = duration;
        this.elapsed = 0;
        if (duration <= 0) {
            this.value = to;
            layoutBar();
        }
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (value != to && duration > 0) {
            elapsed = Math.min(duration, elapsed + delta);
            value = from + (to - from) * elapsed / duration;
            layoutBar();
        } else {
            layoutBar();
        }
    }

    private void layoutBar() {
        bar.setPosition(getX(), getY());
        bar.setSize(getWidth() * value, getHeight());
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        TextureRegion fill = bar.getRegion();
        if (fill != null && value > 0) {
            batch.draw(fill, bar.getX(), bar.getY(), bar.getWidth(), bar.getHeight());
        }
        if (marker != null) {
            batch.draw(marker, getX() - marker.getRegionWidth() / 2f, getY());
        }
    }
}

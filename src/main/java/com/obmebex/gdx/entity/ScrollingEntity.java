/*
 * An endless strip of a picture (a floor, a wall, a road): the picture is repeated across the
 * entity's size and slides by a velocity (design units a second) while it scrolls, wrapping round,
 * so the strip never ends. Its size starts as the picture's.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ScrollingEntity extends Entity {

    private final TextureRegion region;

    private final Vector2 velocity;

    // How far the picture has slid, within one picture's size
    private final Vector2 offset = new Vector2();

    private boolean scrolling;

    public ScrollingEntity(TextureRegion region, Vector2 velocity) {
        this(region, velocity, true);
    }

    public ScrollingEntity(TextureRegion region, Vector2 velocity, boolean scrolling) {
        this.region = region;
        this.velocity = velocity.cpy();
        this.scrolling = scrolling;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public void start() {
        scrolling = true;
    }

    public void stop() {
        scrolling = false;
    }

    public void stopScrolling() {
        stop();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (scrolling) {
            float w = region.getRegionWidth();
            float h = region.getRegionHeight();
            offset.x = ((offset.x + velocity.x * delta) % w + w) % w;
            offset.y = ((offset.y + velocity.y * delta) % h + h) % h;
        }
    }

    @Override
    public void drawSelf(Batch batch) {
        float w = region.getRegionWidth();
        float h = region.getRegionHeight();
        Color old = batch.getColor().cpy();
        batch.setColor(old.r, old.g, old.b, old.a * getAlpha());
        // The world's y grows downwards: each tile is drawn flipped so it shows upright
        for (float x = offset.x - (offset.x > 0 ? w : 0); x < getWidth(); x += w) {
            for (float y = offset.y - (offset.y > 0 ? h : 0); y < getHeight(); y += h) {
                batch.draw(region, getX() + x, getY() + y + h, w, -h);
            }
        }
        batch.setColor(old);
    }
}

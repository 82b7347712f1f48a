/*
 * An image sprite with several frames that shows the one of its level (0 first), e.g. a button's
 * normal and selected looks.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import engine.gdx.base.graphics.ImageSprite;

public class LevelListSprite extends ImageSprite {

    private final TextureRegion[] frames;
    private int level;

    public LevelListSprite(TextureRegion[] frames) {
        super(frames[0]);
        this.frames = frames;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(level, frames.length - 1));
        setImage(frames[this.level]);
    }
}

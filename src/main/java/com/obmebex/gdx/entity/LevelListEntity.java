/*
 * A sprite that shows one of a list of frames, chosen by its level (as for a button's normal and
 * pressed looks, or a digit). Levels outside the list are clamped to it.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class LevelListEntity extends SpriteEntity {

    private final TextureRegion[] frames;
    private int level;

    public LevelListEntity(TextureRegion... frames) {
        super(frames.length > 0 ? new Sprite(frames[0]) : new Sprite());
        this.frames = frames;
    }

    public LevelListEntity(Iterable<? extends TextureRegion> frames) {
        this(toArray(frames));
    }

    public LevelListEntity(float x, float y, TextureRegion... frames) {
        this(frames);
        setPosition(x, y);
    }

    /**
     * Shares the other entity's frames and copies its place and look, as SpriteEntity does.
     */
    /**
     * A copy that, when attach is set, takes the other's place in its container.
     */
    public LevelListEntity(LevelListEntity other, boolean attach) {
        this(other);
        if (attach) {
            updateContainerOrder(other);
        }
    }

    public LevelListEntity(LevelListEntity other) {
        super(other);
        this.frames = other.frames;
        this.level = other.level;
    }

    private static TextureRegion[] toArray(Iterable<? extends TextureRegion> frames) {
        List<TextureRegion> list = new ArrayList<>();
        for (TextureRegion frame : frames) {
            list.add(frame);
        }
        return list.toArray(new TextureRegion[0]);
    }

    public TextureRegion[] getFrames() {
        return frames;
    }

    /**
     * The frames, one look each (as getFrames).
     */
    public TextureRegion[] getNumberData() {
        return frames;
    }

    public int getLevelCount() {
        return frames.length;
    }

    /** The frames, one a level (getFrames). */
    public TextureRegion[] getLevels() {
        return frames;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Shows the frame of the level, keeping the entity's size.
     */
    public void setLevel(int level) {
        if (frames.length == 0) {
            return;
        }
        this.level = MathUtils.clamp(level, 0, frames.length - 1);
        sprite.setRegion(frames[this.level]);
    }

    /**
     * Moves to the next level, back to the first after the last.
     */
    public void nextLevel() {
        if (frames.length > 0) {
            setLevel((level + 1) % frames.length);
        }
    }

    /**
     * Moves to the next level: after the last, back to the first when it loops, else it stays.
     */
    public void nextLevel(boolean loop) {
        if (loop) {
            nextLevel();
        } else {
            setLevel(level + 1);
        }
    }
}

/*
 * Sprite that shows a number by switching to the matching entry of regions, and plays a 0.4-second
 * jump of height 20 each time the shown value changes.
 */
package com.obmebex.ai.english.game.rhythm.base.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.tween.effect.jump.JumpTweens;

public class RhythmNumberEntity extends SpriteEntity {

    private static final int NUM_REGION = 10;
    private static final int JUMP_HEIGHT = 20;

    private TextureRegion[] regions;
    /**
     * Last number shown. It starts at 0 to match regions[0] set in the constructor, so a first
     * setNumber(0) does nothing.
     */
    private int mNumCache;

    public RhythmNumberEntity(TextureRegion[] regions) {
        super(new Sprite());
        this.regions = regions;
        mNumCache = 0;
        setRegion(regions[0]);
    }

    public void setNumber(int number){
        if (number == mNumCache)
            return;
        // number must be a valid index into regions.
        setRegion(regions[number]);
        JumpTweens.jump(this, JUMP_HEIGHT, 0.4f).start();
        mNumCache = number;
    }
}

/*
 * Abstract base for rhythm-game notes: a spine animation entity that carries a word, its index and
 * a drop tween. Subclasses define what happens on spawn, pause and resume.
 */
package com.obmebex.ai.english.game.zhrhythm.entity;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public abstract class NoteEntity extends SpineAnimationEntity {
    protected Tween dropTween;
    protected String word;
    protected int wordIndex;

    /**
     * Starts false until setValid is called.
     */
    private boolean valid = false;

    public NoteEntity(AnimationAsset asset) {
        super(asset);
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public abstract void onSpawn();

    public abstract void onResume();

    public abstract void onPause();
}

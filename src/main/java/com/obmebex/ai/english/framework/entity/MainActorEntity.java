/*
 * The main actor of a game scene: a Spine character (an animal, a child) that stands in the scene,
 * idles on its "idle" animation and plays the others (talk, right, wrong, wear...) when the game
 * asks, going back to idle after them.
 */
package com.obmebex.ai.english.framework.entity;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class MainActorEntity extends SpineAnimationEntity {

    /**
     * The animation the actor rests on.
     */
    public static final String IDLE_ANIMATION = "idle";

    public MainActorEntity(AnimationAsset asset) {
        super(asset);
    }

    public MainActorEntity(AnimationFrames frames) {
        super(frames);
    }

    /**
     * Loops the idle animation (when the skeleton has one).
     */
    public void playIdle() {
        if (hasAnimation(IDLE_ANIMATION)) {
            playMain(IDLE_ANIMATION, true);
        }
    }

    /**
     * The actor's height as drawn: its height times its vertical scale.
     */
    public float getWorldHeight() {
        return getHeight() * getScaleY();
    }

    /**
     * Plays the animation set last (play).
     */
    public void playMedia() {
        play();
    }

    /**
     * Loops the idle animation, as playIdle.
     */
    public void startIdle() {
        playIdle();
    }

    /**
     * Plays an animation once, then goes back to idle.
     */
    public void playEffect(String animationName) {
        // An actor drawn without that effect keeps its idle
        if (hasAnimation(animationName)) {
            playMain(animationName, this::playIdle);
        }
    }
}

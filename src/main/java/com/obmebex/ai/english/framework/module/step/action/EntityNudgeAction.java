/*
 * A step of a sequence that nudges an entity (a short shake to and fro, the answer is not taken)
 * with a sound, and completes when the shake is over.
 */
package com.obmebex.ai.english.framework.module.step.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.Action;

public class EntityNudgeAction extends Action {

    private static final float AMPLITUDE = 12f;
    private static final int SWINGS = 2;

    private final Entity entity;
    private float duration = 0.1f;
    private MediaAction sound;

    public EntityNudgeAction(Entity entity) {
        this.entity = entity;
    }

    /** Seconds each swing of the nudge lasts. */
    public EntityNudgeAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    /** The sound played as the nudge starts. */
    public EntityNudgeAction setSound(MediaAction sound) {
        this.sound = sound;
        return this;
    }

    @Override
    public void execute() {
        if (sound != null) {
            sound.play();
        }
        TweenFactory.shake(entity, AMPLITUDE, duration, SWINGS, 0).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                complete();
            }
        }).start(entity.getTweenManager());
    }
}

/*
 * Plays an array of named clips in sequence on each Spine entity, starting the entities one after
 * another with the given interval. The stage completes when the last entity's sequence finishes.
 * Constructors turn a single name or entity into an array or list.
 */
package com.obmebex.ai.english.effect;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import engine.framework.base.function.EntityCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 播放多个spine动画，可以有延时
 */
public class SpineSequence<T extends SpineAnimationEntity> extends GameStage {
    private List<T> entities;
    private String[] animationNames;
    private float interval;

    /**
     * A single entity plays the whole array with no delay.
     */
    public SpineSequence(JadeWorld world, String[] animationNames, T animation) {
        this(world, animationNames, 0, Arrays.asList(animation));
    }

    public SpineSequence(JadeWorld world, String animationName, float interval, T... animations) {
        this(world, animationName, interval, Arrays.asList(animations));
    }

    public SpineSequence(JadeWorld world, String animationName, float interval, List<T> list) {
        this(world, new String[]{animationName}, interval, list);
    }

    public SpineSequence(JadeWorld world, String[] animationNames, float interval, List<T> list) {
        super(world);
        this.animationNames = animationNames;
        this.interval = interval;
        this.entities = list;
    }

    @Override
    public void onStart() {
        prepare();
        begin(this::onFinished);
    }

    /** Sets things up before the entities play; the sequences that arrange something override it. */
    public void prepare() {
    }

    /**
     * Plays the names on each entity, interval apart; done runs when the last entity's sequence
     * has ended.
     */
    public void begin(final Runnable done) {
		new EntityList<>(entities).execute(new EntityCallback.Visitor<T>() {
			@Override
			public void visit(final T entity, final int index, final int length) {
                entity.setActive(true);
                entity.playSequence(animationNames).onComplete(new Runnable() {
                    @Override
                    public void run() {
                        // Completion depends only on the entity at the last index; the others'
                        // sequences are not waited for.
                        if (index == length - 1) {
                            done.run();
                        }
                    }
                });
			}
		}, this.interval);
    }

    public void onFinished() {
        runAction(new Runnable() {
            @Override
            public void run() {
                SpineSequence.this.complete();
            }
        });
    }

    /**
     * A null action is skipped; otherwise it runs at once, and subclasses may override this to
     * defer.
     */
    public void runAction(Runnable action) {
        if (action != null) action.run();
    }

    /**
     * A shared sound effect the stage plays when it begins (setSound).
     */
    public SpineSequence<T> withSound(com.obmebex.gdx.media.AudioAsset sound) {
        setSound(sound);
        return this;
    }
}

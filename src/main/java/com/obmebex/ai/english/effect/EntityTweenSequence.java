/*
 * Builds one tween per entity from a TweenFactory and starts them one by one, spaced by interval.
 * The stage completes when the last entity's tween calls back. Constructors accept a single
 * Entity, a List or varargs. onEntity runs for each entity just before its tween is made, and
 * onFinished can be overridden to change completion.
 */
package com.obmebex.ai.english.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import engine.framework.base.function.EntityCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 创建Tween序列，用于简单的动画播放
 *
 * @param <T> 对象类型
 */
public class EntityTweenSequence<T extends Entity> extends GameStage {

    /**
     * The lower bound lets a factory written for a supertype of T be reused.
     */
    private TweenFactory<? super T> tweenFactory;
    private float interval;
    private List<T> entities;

    /**
     * @param entities 移动的对象。可以是单个Entity或一个Entity的List
     */
    public EntityTweenSequence(JadeWorld world, TweenFactory<? super T> tweenFactory, Object entities) {
        this(world, tweenFactory, 0, entities);
    }

    @SafeVarargs
    public EntityTweenSequence(JadeWorld world, TweenFactory<? super T> tweenFactory, T... entities) {
        this(world, tweenFactory, 0, Arrays.asList(entities));
    }

    /**
     * @param entities 移动的对象。可以是单个Entity或一个Entity的List
     */
    @SuppressWarnings("unchecked")
    public EntityTweenSequence(JadeWorld world, TweenFactory<? super T> tweenFactory, float interval, Object entities) {
        super(world);
        this.tweenFactory = tweenFactory;
        this.interval = interval;

        // A List is kept as given; an argument that is neither a List nor an Entity leaves
        // entities null.
        if (entities instanceof List<?>) {
            this.entities = (List<T>) entities;
        } else if (entities instanceof Entity) {
            this.entities = Arrays.asList((T) entities);
        }
    }

    @SafeVarargs
    public EntityTweenSequence(JadeWorld world, TweenFactory<? super T> tweenFactory, float interval, T... entities) {
        this(world, tweenFactory, interval, Arrays.asList(entities));
    }

    @Override
    public void onStart() {
        prepare();

        new EntityList<T>(entities).execute(new EntityCallback.Visitor<T>() {

            @Override
            public void visit(T entity, int index, int length) {
                entity.setActive(true);


                // Called before the factory builds the tween, so changes made here are seen by it.
                onEntity(entity, index, length);

                // 使用这个tweenFactory形成Tween
                BaseTween<?> tween = tweenFactory.create(entity);

                // 看最后一个任务做完了没
                if (index == length - 1) {

                    // Only the last entity's tween carries the callback, so tweens started earlier
                    // but still running are not waited for.
                    tween.setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                            onFinished();
                        }

                    });
                }

                // 添加Tween到世界中
                tween.start(stage.getTweenManager());
            }

        }, interval);
    }

    /**
     * 每个实体开始
     */
    public void onEntity(T entity, int index, int length) {

    }

    /**
     * 动画播放结束
     */
    public void onFinished() {
        // Overrides must still reach complete, or the stage never ends.
        super.complete();
    }

    /**
     * A sound that plays when the sequence begins (setSound).
     */
    public EntityTweenSequence<T> withSound(com.obmebex.gdx.media.AudioAsset sound) {
        setSound(sound);
        return this;
    }

    // Played from the start of the stage, beside the stage's sound
    private com.obmebex.gdx.media.MediaAction narration;

    /**
     * The voice that speaks while the entities move (played when the stage begins, beside its
     * sound).
     */
    public EntityTweenSequence<T> setNarration(com.obmebex.gdx.media.MediaAction narration) {
        this.narration = narration;
        return this;
    }

    @Override
    public void start() {
        if (narration != null) {
            stage.playMedia(narration);
        }
        super.start();
    }

    /** Makes the tween of each entity of a sequence (a lambda may stand for it). */
    public interface EntityTweenMaker<E> {
        BaseTween<?> create(E entity);
    }

    public EntityTweenSequence(JadeWorld world, final EntityTweenMaker<? super T> maker, float interval, Object entities) {
        this(world, new TweenFactory<T>() {
            @Override
            public BaseTween<?> create(T target) {
                return maker.create(target);
            }
        }, interval, entities);
    }

    /** The maker's tween of each entity, one after another. */
    public EntityTweenSequence(JadeWorld world, final EntityTweenMaker<? super T> maker, Object entities) {
        this(world, maker, 0, entities);
    }

    /** Sets things up before the tweens are made; the sequences that arrange something override it. */
    public void prepare() {
    }
}

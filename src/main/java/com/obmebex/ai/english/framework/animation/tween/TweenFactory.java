/*
 * Makes tweens. An instance makes one kind of tween for any target it is given (Entity.startTween
 * starts it on the scene); the static helpers make the common entity and sound tweens, which the
 * caller starts.
 */
package com.obmebex.ai.english.framework.animation.tween;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.audio.SoundPlayer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public abstract class TweenFactory<T> {

    public abstract BaseTween<?> create(T target);

    /**
     * Moves the entity's position (x, y) to the given point.
     */
    public static Tween moveTo(Entity entity, float duration, Vector2 position) {
        return Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y);
    }

    public static Tween scaleTo(Entity entity, float scale, float duration) {
        return Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
    }

    /**
     * Fades all entities to full alpha together.
     */
    public static Timeline fadeIn(Entity[] entities, float duration) {
        return alphaTimeline(entities, 1f, duration);
    }

    /**
     * Fades all entities out together.
     */
    public static Timeline fadeOut(Entity[] entities, float duration) {
        return alphaTimeline(entities, 0f, duration);
    }

    /**
     * Fades all entities in from transparent to their current alpha.
     */
    public static Timeline tweenIn(Entity[] entities, float duration) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            timeline.push(Tween.from(entity, EntityAccessor.ALPHA, duration).target(0f));
        }
        return timeline;
    }

    public static Timeline tweenOut(Entity[] entities, float duration) {
        return fadeOut(entities, duration);
    }

    /**
     * Fades the sound's volume out.
     */
    public static Tween soundTween(SoundPlayer player, float duration) {
        return Tween.to(player, SoundPlayer.VOLUME_TYPE, duration).target(0f);
    }

    private static Timeline alphaTimeline(Entity[] entities, float alpha, float duration) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            timeline.push(Tween.to(entity, EntityAccessor.ALPHA, duration).target(alpha));
        }
        return timeline;
    }

    /**
     * Moves the entity to the point over duration seconds (moveTo), not started.
     */
    public static Tween moveTo(Entity entity, Vector2 position, float duration) {
        return moveTo(entity, duration, position);
    }


    /**
     * Moves the entity to the point over the usual half second, not started.
     */
    public static Tween moveTo(Entity entity, Vector2 position) {
        return moveTo(entity, 0.5f, position);
    }

    /**
     * Puts the entity at the first point and moves it to the second over the duration (not
     * started).
     */
    public static Tween move(Entity entity, float duration, Vector2 from, Vector2 to) {
        entity.setPosition(from.x, from.y);
        return Tween.to(entity, EntityAccessor.XY, duration).target(to.x, to.y);
    }

    /**
     * Grows the entities from nothing to the scale together (not started).
     */
    public static Timeline popIn(Entity[] entities, float duration, float scale) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            entity.setUniformScale(0);
            timeline.push(Tween.to(entity, EntityAccessor.SCALE, duration).target(scale)
                    .ease(aurelienribon.tweenengine.equations.Back.OUT));
        }
        return timeline;
    }

    /**
     * Shrinks the entities to nothing together (not started).
     */
    public static Timeline popOut(Entity[] entities, float duration) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            timeline.push(Tween.to(entity, EntityAccessor.SCALE, duration).target(0)
                    .ease(aurelienribon.tweenengine.equations.Back.IN));
        }
        return timeline;
    }
}

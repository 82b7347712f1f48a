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

    /**
     * Turns every entity to the angle (degrees) together.
     */
    public static Timeline rotateTo(Entity[] entities, float duration, float angle) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            timeline.push(Tween.to(entity, EntityAccessor.ROTATION, duration).target(angle));
        }
        return timeline;
    }

    /**
     * A tween of the entity that leaves it as it is: with a delay and a callback it times a step
     * on the entity.
     */
    public static Tween forEntity(Entity entity) {
        return Tween.set(entity, EntityAccessor.ROTATION).target(entity.getRotation());
    }

    /**
     * Moves the entity's position (x, y) to the point (moveTo).
     */
    public static Tween createMoveTween(Entity entity, float duration, Vector2 position) {
        return moveTo(entity, duration, position);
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
     * Puts the entity at the first point and moves it to the second over the duration (move).
     */
    public static Tween tweenMove(Entity entity, float duration, Vector2 from, Vector2 to) {
        return move(entity, duration, from, to);
    }

    /**
     * Moves the entity from where it is to the point over the duration (moveTo).
     */
    public static Tween tweenMove(Entity entity, float duration, Vector2 to) {
        return moveTo(entity, duration, to);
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

    /**
     * An eased move of the entity's position to the point, as a timeline the caller starts: power
     * is the strength of the ease-out (1 quadratic, 2 cubic, 3 quartic; otherwise linear).
     */
    public static Timeline moveTo(Entity entity, Vector2 position, int power, float duration) {
        aurelienribon.tweenengine.TweenEquation ease;
        switch (power) {
            case 1:
                ease = aurelienribon.tweenengine.equations.Quad.OUT;
                break;
            case 2:
                ease = aurelienribon.tweenengine.equations.Cubic.OUT;
                break;
            case 3:
                ease = aurelienribon.tweenengine.equations.Quart.OUT;
                break;
            default:
                ease = aurelienribon.tweenengine.equations.Linear.INOUT;
        }
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y).ease(ease));
    }

    /**
     * Moves the entity's x (or a whole EntitySet's) to the value.
     */
    public static Tween moveXTo(Entity entity, float x, float duration) {
        return Tween.to(entity, EntityAccessor.X, duration).target(x);
    }

    /**
     * Moves the entity's y (or a whole EntitySet's) to the value.
     */
    public static Tween moveYTo(Entity entity, float y, float duration) {
        return Tween.to(entity, EntityAccessor.Y, duration).target(y);
    }

    /**
     * Fades the entity to the alpha.
     */
    public static Tween fadeTo(Entity entity, float alpha, float duration) {
        return Tween.to(entity, EntityAccessor.ALPHA, duration).target(alpha);
    }

    /**
     * A bounce: the entity grows by a fifth and settles back to its scale.
     */
    public static Timeline bounce(Entity entity) {
        float scale = entity.getScaleX();
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.12f).target(scale * 1.2f)
                        .ease(aurelienribon.tweenengine.equations.Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.SCALE, 0.25f).target(scale)
                        .ease(aurelienribon.tweenengine.equations.Bounce.OUT));
    }

    /**
     * A side to side shake: count times the entity goes amplitude to the right and to the left of
     * where it is, each swing lasting swing seconds, after delay seconds; it ends where it began.
     */
    public static Timeline shake(Entity entity, float amplitude, float swing, int count, float delay) {
        float x = entity.getX();
        Timeline timeline = Timeline.createSequence().delay(delay);
        for (int i = 0; i < count; i++) {
            timeline.push(Tween.to(entity, EntityAccessor.X, swing).target(x + amplitude))
                    .push(Tween.to(entity, EntityAccessor.X, swing).target(x - amplitude));
        }
        return timeline.push(Tween.to(entity, EntityAccessor.X, swing).target(x));
    }

    /**
     * Pops the entities up together: each shows at once at no size (fully opaque) and grows to
     * its scale with a slight overshoot. Not started.
     */
    public static Timeline popUp(Entity[] entities, float duration) {
        Timeline timeline = Timeline.createParallel();
        for (Entity entity : entities) {
            float scale = entity.getAverageScale();
            entity.setUniformScale(0f);
            entity.setAlpha(1f);
            entity.setVisible(true);
            timeline.push(Tween.to(entity, EntityAccessor.SCALE, duration).target(scale)
                    .ease(aurelienribon.tweenengine.equations.Back.OUT));
        }
        return timeline;
    }

    /**
     * Moves the entity to the position over duration seconds (moveTo), not started.
     */
    public static Tween positionTween(Entity entity, float duration, Vector2 position) {
        return moveTo(entity, duration, position);
    }

    /**
     * The entities fade out together over the duration (fadeOut).
     */
    public static Timeline fadeOutTween(Entity[] entities, float duration) {
        return fadeOut(entities, duration);
    }

    /**
     * The entities fade in together over the duration (fadeIn).
     */
    public static Timeline fadeInTween(Entity[] entities, float duration) {
        return fadeIn(entities, duration);
    }

    /**
     * The shake of a thing that is not taken: twice 15 to each side, 0.06 seconds a swing. Not
     * started.
     */
    public static Timeline createRejectTween(Entity entity) {
        return shake(entity, 15f, 0.06f, 2, 0f);
    }

    /**
     * The shake of an animation that is not taken (createRejectTween). Not started.
     */
    public static Timeline create(com.obmebex.gdx.animation.SpineAnimationEntity entity) {
        return createRejectTween(entity);
    }
}

/*
 * Builds the effect that brings a sprite of a grid into view: it grows from nothing while rising
 * into its place from a distance below (the y axis points down), over a duration, with an ease
 * that may be set (by default easing out).
 */
package engine.framework.base.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.tween.effect.TweenEffect;

public class SpriteGridTweenBuilder {

    private final float distance;
    private final float duration;

    public SpriteGridTweenBuilder(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public Effect create() {
        return new Effect();
    }

    public class Effect extends TweenEffect {

        private TweenEquation ease = Quad.OUT;

        public Effect setEase(TweenEquation ease) {
            this.ease = ease;
            return this;
        }

        @Override
        public BaseTween<?> create(Entity entity) {
            return Timeline.createParallel()
                    .push(Tween.from(entity, EntityAccessor.SCALE, duration).target(0f).ease(ease))
                    .push(Tween.from(entity, EntityAccessor.Y, duration).target(entity.getY() + distance).ease(ease));
        }
    }
}

/*
 * Builds the tween of a jump to a point: the entity moves there in the duration along an arc as
 * high as a height picked in a range (the world's y grows downwards), drawn at a z order while it
 * jumps, and lands with a number of smaller bounces, each a third as high as the one before, within
 * the same duration.
 */
package engine.gdx.core.tween.path;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class JumpTween {

    // Share of the duration the first arc takes when there are bounces
    private static final float FIRST_ARC = 0.6f;

    private final Vector2 target;

    private final float duration;

    private Integer zOrder;

    private float minHeight = 100f;

    private float maxHeight = 100f;

    private int bounces;

    public JumpTween(Vector2 target, float duration) {
        this.target = target.cpy();
        this.duration = duration;
    }

    public JumpTween zOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }

    public JumpTween heightRange(float min, float max) {
        this.minHeight = min;
        this.maxHeight = max;
        return this;
    }

    /**
     * Bounces after landing.
     */
    public JumpTween repeatCount(int bounces) {
        this.bounces = Math.max(bounces, 0);
        return this;
    }

    /**
     * The jump of the entity from where it is now, not yet started.
     */
    public BaseTween<?> build(Entity entity) {
        if (zOrder != null) {
            entity.setZOrder(zOrder);
        }
        float height = MathUtils.random(minHeight, maxHeight);
        float arcTime = bounces == 0 ? duration : duration * FIRST_ARC;
        float bounceTime = bounces == 0 ? 0 : duration * (1 - FIRST_ARC) / bounces;
        // The top of the first arc is height above the higher of the two ends
        float top = Math.min(entity.getY(), target.y) - height;

        Timeline vertical = Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.Y, arcTime / 2).target(top).ease(Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.Y, arcTime / 2).target(target.y).ease(Quad.IN));
        float bounce = height;
        for (int i = 0; i < bounces; i++) {
            bounce /= 3;
            vertical.push(Tween.to(entity, EntityAccessor.Y, bounceTime / 2).target(target.y - bounce).ease(Quad.OUT))
                    .push(Tween.to(entity, EntityAccessor.Y, bounceTime / 2).target(target.y).ease(Quad.IN));
        }
        return Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.X, arcTime).target(target.x).ease(Linear.INOUT))
                .push(vertical);
    }
}

/*
 * Moves an entity's position to a point over a duration.
 */
package engine.kit.gdx.tween.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.kit.gdx.tween.base.EntityTween;

public class MoveTween extends EntityTween {

    private final Vector2 position;
    private final float duration;

    public MoveTween(Vector2 position, float duration) {
        // Copied, so changing the caller's vector later does not move the target.
        this.position = position.cpy();
        this.duration = duration;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        // A new, unstarted tween per call, moving x and y together; each entity starts from its
        // own position.
        return Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y);
    }
}

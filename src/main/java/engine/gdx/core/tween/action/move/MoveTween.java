/*
 * A move to a point over a time, made for an entity when it is handed one (target): a tween of
 * the entity's position (x, y) to the point.
 */
package engine.gdx.core.tween.action.move;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class MoveTween {

    private final Vector2 position;
    private final float duration;

    public MoveTween(Vector2 position, float duration) {
        this.position = position.cpy();
        this.duration = duration;
    }

    /** The tween that moves the entity there. */
    public Tween target(Entity entity) {
        return Tween.to(entity, EntityAccessor.XY, duration).target(position.x, position.y);
    }
}

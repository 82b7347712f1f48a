/*
 * The transition of an entity into view: after a delay its alpha goes from a start value to the
 * alpha it has now, over a duration, on the tween manager of its scene.
 */
package engine.framework.base.action.entity.motion;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class TransitionAction {

    private final Entity entity;
    private float from;
    private float duration = 0.5f;
    private float delay;

    public TransitionAction(Entity entity) {
        this.entity = entity;
    }

    public TransitionAction from(float alpha) {
        from = alpha;
        return this;
    }

    public TransitionAction duration(float seconds) {
        duration = seconds;
        return this;
    }

    public TransitionAction delay(float seconds) {
        delay = seconds;
        return this;
    }

    /**
     * Starts the transition; nothing happens while the entity is in no scene.
     */
    public Tween start() {
        if (entity.getScene() == null) {
            return null;
        }
        return Tween.from(entity, EntityAccessor.ALPHA, duration).target(from).delay(delay)
                .start(entity.getScene().getTweenManager());
    }
}

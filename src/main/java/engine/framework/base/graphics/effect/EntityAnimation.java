/*
 * An appearance of an entity: after a delay it pops up from nothing to its own size and fades in,
 * over a duration, on the tween manager of its scene (Entity.applyAnimation).
 */
package engine.framework.base.graphics.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class EntityAnimation {

    private final float delay;

    private final float duration;

    public EntityAnimation(float delay, float duration) {
        this.delay = delay;
        this.duration = duration;
    }

    /**
     * The animation, ready to be applied to entities (one animation serves several).
     */
    public EntityAnimation prepare() {
        return this;
    }

    /**
     * Plays the appearance on the entity; nothing happens while it is in no scene.
     */
    public void apply(Entity entity) {
        if (entity.getScene() == null) {
            return;
        }
        float scale = entity.getScaleX();
        entity.setScale(0);
        entity.setAlpha(0);
        Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.SCALE, duration).target(scale).ease(Back.OUT))
                .push(Tween.to(entity, EntityAccessor.ALPHA, duration).target(1f))
                .delay(delay)
                .start(entity.getScene().getTweenManager());
    }
}

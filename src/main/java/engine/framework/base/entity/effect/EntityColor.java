/*
 * Press effect of a touchable entity: while a touch is down the entity is scaled by a factor
 * (below 1 it sinks in, above 1 it swells), and on release or cancel it goes back to its resting
 * scale, both as short scale tweens on the scene's tween manager. The resting scale is given, or
 * taken from the entity when the press starts. attach scales another entity than the touched one
 * (a whole group when one of its parts is pressed).
 */
package engine.framework.base.entity.effect;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.touch.handler.TouchListener;

public class EntityColor extends TouchListener<Entity> {

    private static final float DEFAULT_DURATION = 0.1F;

    private float factor;
    // NaN: take the entity's own scale when the press starts
    private final float restScale;
    private float downDuration;
    private float upDuration;

    private Entity target;
    private boolean pressed;
    private float restX = 1.0F;
    private float restY = 1.0F;
    private Tween tween;

    public EntityColor(float factor) {
        this(factor, DEFAULT_DURATION);
    }

    public EntityColor(float factor, float duration) {
        this(factor, duration, duration);
    }

    public EntityColor(float factor, float downDuration, float upDuration) {
        this(factor, Float.NaN, downDuration, upDuration);
    }

    /** restScale is the entity's scale when not pressed; pressed, it is restScale * factor. */
    public EntityColor(float factor, float restScale, float downDuration, float upDuration) {
        this.factor = factor;
        this.restScale = restScale;
        this.downDuration = downDuration;
        this.upDuration = upDuration;
    }

    /** Sets the length of both the press and the release tween. */
    public EntityColor setDuration(float duration) {
        this.downDuration = duration;
        this.upDuration = duration;
        return this;
    }

    @Override
    public EntityColor setInterval(float seconds) {
        super.setInterval(seconds);
        return this;
    }

    /** Scales the given entity instead of the touched one. */
    public EntityColor attach(Entity target) {
        this.target = target;
        return this;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        Entity e = target != null ? target : entity;
        if (!pressed) {
            if (Float.isNaN(restScale)) {
                restX = e.getScaleX();
                restY = e.getScaleY();
            } else {
                restX = restScale;
                restY = restScale;
            }
            pressed = true;
        }
        scale(e, restX * factor, restY * factor, downDuration);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        release(target != null ? target : entity);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        release(target != null ? target : entity);
    }

    private void release(Entity e) {
        if (!pressed) {
            return;
        }
        pressed = false;
        scale(e, restX, restY, upDuration);
    }

    private void scale(Entity e, float sx, float sy, float duration) {
        if (tween != null) {
            tween.kill();
            tween = null;
        }
        if (e.getScene() == null || duration <= 0) {
            e.setScale(sx, sy);
        } else {
            // Forgotten once done: the engine's pool hands a finished tween to the next caller
            tween = e.createTweenXYNow(EntityAccessor.SCALE_XY, sx, sy, duration)
                    .setCallback((type, source) -> tween = source == tween ? null : tween);
        }
    }

    /**
     * Presses the entity as a touch would (onTouchDown), the position unused.
     */
    public void apply(Entity entity, float x, float y) {
        onTouchDown(entity, x, y);
    }

    /**
     * The factor a press scales the entity by from now on (a piece shown smaller than its size
     * that grows to full size while held).
     */
    public void setScale(float factor) {
        this.factor = factor;
    }
}

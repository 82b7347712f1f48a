/*
 * Touch effect of an entity that is not the answer: each press makes it wobble, swinging its
 * rotation to either side by the given angle and back.
 */
package engine.framework.base.entity.effect;

import com.obmebex.gdx.entity.Entity;

import engine.core.base.tween.effect.ShakeTween;
import engine.framework.base.touch.handler.TouchListener;

public class RotateEffect extends TouchListener<Entity> {

    private static final int SWINGS = 4;
    private static final float DURATION = 0.4f;

    private final float angle;

    public RotateEffect(float angle) {
        this.angle = angle;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        entity.getTweenManager().killTarget(entity, com.obmebex.gdx.entity.EntityAccessor.ROTATION);
        new ShakeTween(0, angle, SWINGS, DURATION, 1).apply(entity, entity.getTweenManager());
    }
}

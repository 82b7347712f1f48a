/*
 * Touch listener that shows an entity as held: while a touch is down on it the entity is drawn at
 * the given z order (above the rest of the scene) and fades to the given alpha; on release or
 * cancel its own z order and alpha come back, over the same duration.
 */
package engine.foundation.base.touch.gesture;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class PressEffectListener extends TouchListener<Entity> {

    private final int pressedZOrder;
    private final float pressedAlpha;
    private final float duration;
    // The entity's own z order and alpha, kept while it is held
    private int zOrder;
    private float alpha = Float.NaN;
    private boolean held;

    public PressEffectListener(int pressedZOrder, float pressedAlpha, float duration) {
        this.pressedZOrder = pressedZOrder;
        this.pressedAlpha = pressedAlpha;
        this.duration = duration;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!held) {
            zOrder = entity.getZOrder();
            if (Float.isNaN(alpha)) {
                alpha = entity.getAlpha();
            }
        }
        held = true;
        entity.setZOrder(pressedZOrder);
        entity.fadeTo(pressedAlpha, duration);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        release(entity);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        release(entity);
    }

    private void release(Entity entity) {
        held = false;
        entity.setZOrder(zOrder);
        entity.fadeTo(alpha, duration);
    }
}

/*
 * Press effect of a touchable entity: while a touch is down the entity fades to the given alpha,
 * and comes back to the alpha it had on release or cancel.
 */
package engine.foundation.base.touch.handler;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class EntityAlpha extends TouchListener<Entity> {

    private final float pressedAlpha;
    private float restAlpha = 1f;
    private boolean pressed;

    public EntityAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!pressed) {
            restAlpha = entity.getAlpha();
            pressed = true;
        }
        entity.setAlpha(pressedAlpha);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        if (pressed) {
            pressed = false;
            entity.setAlpha(restAlpha);
        }
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        onTouchUp(entity, x, y);
    }
}

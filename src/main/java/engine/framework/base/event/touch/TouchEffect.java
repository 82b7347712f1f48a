/*
 * Press effect of a touchable entity: while a touch is down the entity is drawn above the others
 * (its z order raised by an offset) and shows a pressed state; a given time after the release (or
 * cancel) both go back to what they were.
 */
package engine.framework.base.event.touch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class TouchEffect extends TouchListener<Entity> {

    private final int zOrderOffset;
    private final int pressedState;
    private final float releaseDelay;

    private boolean pressed;
    private int restZOrder;
    private int restState;
    private int pressCount;
    private boolean restorePending;

    public TouchEffect(int zOrderOffset, int pressedState, float releaseDelay) {
        this.zOrderOffset = zOrderOffset;
        this.pressedState = pressedState;
        this.releaseDelay = releaseDelay;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (pressed) {
            return;
        }
        pressed = true;
        pressCount++;
        if (!restorePending) {
            restZOrder = entity.getZOrder();
            restState = entity.getState();
        }
        restorePending = false;
        entity.setZOrder(restZOrder + zOrderOffset);
        entity.setState(pressedState);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        release(entity);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        release(entity);
    }

    private void release(final Entity entity) {
        if (!pressed) {
            return;
        }
        pressed = false;
        final int press = pressCount;
        restorePending = true;
        Runnable restore = () -> {
            if (press != pressCount) {
                return;
            }
            restorePending = false;
            // Only what this press changed goes back (the game may have moved the entity on since)
            if (entity.getZOrder() == restZOrder + zOrderOffset) {
                entity.setZOrder(restZOrder);
            }
            if (entity.getState() == pressedState) {
                entity.setState(restState);
            }
        };
        if (entity.getScene() != null && releaseDelay > 0) {
            entity.getScene().runLater(restore, releaseDelay);
        } else {
            restore.run();
        }
    }
}

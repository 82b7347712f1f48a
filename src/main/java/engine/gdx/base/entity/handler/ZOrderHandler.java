/*
 * Lifts a touched entity above the others: while a touch is down the entity's z order is raised,
 * and after release (or cancel) it goes back to the z order it had, after the given delay, so an
 * entity that slides home stays on top until it has arrived.
 */
package engine.gdx.base.entity.handler;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.touch.handler.TouchListener;

public class ZOrderHandler extends TouchListener<Entity> {

    /** How far a lifted entity is raised. */
    public static final int LIFT = 1000;

    private final float restoreDelay;
    private boolean lifted;
    private boolean restorePending;
    private int restZOrder;

    public ZOrderHandler(float restoreDelay) {
        this.restoreDelay = restoreDelay;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!lifted) {
            if (!restorePending) {
                restZOrder = entity.getZOrder();
            }
            lifted = true;
        }
        entity.setZOrder(restZOrder + LIFT);
    }

    /** Lifts the entity as a touch would. */
    public void applyZOrder(Entity entity, float x, float y) {
        onTouchDown(entity, x, y);
    }

    @Override
    public void onTouchUp(final Entity entity, float x, float y) {
        if (!lifted) {
            return;
        }
        lifted = false;
        final int zOrder = restZOrder;
        Scene scene = entity.getScene();
        if (restoreDelay > 0 && scene != null) {
            restorePending = true;
            scene.runLater(new Runnable() {
                @Override
                public void run() {
                    restorePending = false;
                    if (!lifted) {
                        entity.setZOrder(zOrder);
                    }
                }
            }, restoreDelay);
        } else {
            entity.setZOrder(zOrder);
        }
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        onTouchUp(entity, x, y);
    }
}

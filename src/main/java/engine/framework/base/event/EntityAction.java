/*
 * An action that hears every event of a touch on its entity: the event type
 * (TouchListener.TOUCH_DOWN 1, TOUCH_DRAG 2, TOUCH_UP 3, TOUCH_CANCEL 4), the world point, and the
 * move since the previous event of the touch (0, 0 for the first). An entity takes it with
 * addEntityAction or addAction, as a touch listener made by listener.
 */
package engine.framework.base.event;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public interface EntityAction {

    void onAction(Entity entity, int type, float x, float y, float deltaX, float deltaY);

    /**
     * The touch listener that hands the events of the touches on its entity to the action.
     */
    static TouchListener<Entity> listener(final EntityAction action) {
        return new TouchListener<Entity>() {
            private float lastX;
            private float lastY;

            @Override
            public void onTouchEvent(Entity entity, int type, float x, float y, float screenX, float screenY) {
                if (type == TOUCH_DOWN) {
                    lastX = x;
                    lastY = y;
                }
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                lastX = x;
                lastY = y;
                action.onAction(entity, type, x, y, deltaX, deltaY);
            }
        };
    }
}

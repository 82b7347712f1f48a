/*
 * Receives the touches that the scene hands to the entity it is attached to (through
 * Entity.addComponent). The scene picks the top-most visible, enabled entity that has touch
 * listeners under a touch-down and keeps sending that pointer's drags and release to the same
 * listeners. Each event arrives in onTouchEvent with its type, the point in the entity's world
 * coordinates and the screen point; by default onTouchEvent calls the matching hook. An interval
 * makes the listener ignore a new touch that starts too soon after the last one it accepted.
 */
package engine.framework.base.touch.handler;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.component.Component;

public abstract class TouchListener<T extends Entity> implements Component<T> {

    /** Event types passed to onTouchEvent. */
    public static final int TOUCH_DOWN = 1;
    public static final int TOUCH_DRAG = 2;
    public static final int TOUCH_UP = 3;
    public static final int TOUCH_CANCEL = 4;

    // Shortest interval between two touches (seconds)
    private float interval;
    private long lastAcceptedDown;
    private boolean hasAcceptedDown;
    // Whether the current touch was accepted
    private boolean tracking;

    /**
     * Minimum time in seconds between two touches this listener accepts; a touch that starts
     * sooner is ignored from its down to its release.
     */
    public TouchListener<T> setInterval(float seconds) {
        this.interval = seconds;
        return this;
    }

    /**
     * Whether a touch accepted by this listener is still down.
     */
    public boolean isTouching() {
        return tracking;
    }

    /**
     * Called by the scene for each event of a touch that started on the entity. Applies the
     * interval, then passes the event on through handleTouch.
     */
    public final void dispatch(T entity, int type, float x, float y, float screenX, float screenY) {
        if (type == TOUCH_DOWN) {
            long now = TimeUtils.nanoTime();
            if (hasAcceptedDown && interval > 0 && (now - lastAcceptedDown) / 1e9f < interval) {
                return;
            }
            lastAcceptedDown = now;
            hasAcceptedDown = true;
            tracking = true;
        } else if (!tracking) {
            return;
        }

        handleTouch(entity, type, x, y, screenX, screenY);

        if (type == TOUCH_UP || type == TOUCH_CANCEL) {
            tracking = false;
        }
    }

    /**
     * Step between dispatch and onTouchEvent, where subclasses such as ClickListener detect
     * gestures whatever hooks their own subclasses override.
     */
    protected void handleTouch(T entity, int type, float x, float y, float screenX, float screenY) {
        onTouchEvent(entity, type, x, y, screenX, screenY);
    }

    /**
     * Receives every event with its type (TOUCH_DOWN, TOUCH_DRAG, TOUCH_UP or TOUCH_CANCEL), the
     * world point and the screen point, and calls the matching hook.
     */
    public void onTouchEvent(T entity, int type, float x, float y, float screenX, float screenY) {
        switch (type) {
            case TOUCH_DOWN:
                onTouchDown(entity, x, y);
                break;
            case TOUCH_DRAG:
                onTouchDrag(entity, x, y);
                break;
            case TOUCH_UP:
                onTouchUp(entity, x, y);
                break;
            case TOUCH_CANCEL:
                onCancel(entity, x, y);
                break;
        }
    }

    /** Hook: the touch went down on the entity. */
    public void onTouchDown(T entity, float x, float y) {
    }

    /** Hook: the touch that went down on the entity moved. */
    public void onTouchDrag(T entity, float x, float y) {
    }

    /** Hook: the touch that went down on the entity was released, wherever it is now. */
    public void onTouchUp(T entity, float x, float y) {
    }

    /** Hook: the system cancelled the touch, or the entity left the scene while touched. */
    public void onCancel(T entity, float x, float y) {
    }

    /**
     * Whether this listener scrolls the entity it is attached to: a drag that starts on a child
     * whose listeners take no drags then goes to this listener once the finger moves.
     */
    public boolean scrollsOnDrag() {
        return false;
    }

    /**
     * Whether this listener follows a touch's drags. Only a listener that overrides none of the
     * drag hooks (onTouchDrag, onTouchEvent) reacts to press, release and click alone.
     */
    public boolean takesDrags() {
        for (Class<?> type = getClass(); type != TouchListener.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
                if (method.getName().equals("onTouchDrag") || method.getName().equals("onTouchEvent")) {
                    return true;
                }
            }
        }
        return false;
    }
}

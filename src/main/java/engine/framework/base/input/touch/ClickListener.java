/*
 * A touch listener that also reports clicks: a touch that goes down on the entity and is released
 * while still over it (tested with Entity.containsPoint) calls onClick(entity, x, y), whose default
 * calls onClick(entity), whose default runs the action given to the constructor. The press and
 * release hooks of TouchListener run as well.
 */
package engine.framework.base.input.touch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.EntityAction;
import engine.framework.base.touch.handler.TouchListener;

public class ClickListener<T extends Entity> extends TouchListener<T> {

    private final EntityAction<T> action;
    // Whether the touch that went down may still become a click
    private boolean pressed;

    public ClickListener() {
        this(null);
    }

    /**
     * @param action run with the entity on each click unless onClick is overridden
     */
    public ClickListener(EntityAction<T> action) {
        this.action = action;
    }

    @Override
    public ClickListener<T> setInterval(float seconds) {
        super.setInterval(seconds);
        return this;
    }

    @Override
    protected void handleTouch(T entity, int type, float x, float y, float screenX, float screenY) {
        if (type == TOUCH_DOWN) {
            pressed = true;
        }

        super.handleTouch(entity, type, x, y, screenX, screenY);

        if (type == TOUCH_UP) {
            boolean click = pressed && entity.containsPoint(x, y);
            pressed = false;
            if (click) {
                onClick(entity, x, y);
            }
        } else if (type == TOUCH_CANCEL) {
            pressed = false;
        }
    }

    /** Called for a click at the given world point; by default calls onClick(entity). */
    public void onClick(T entity, float x, float y) {
        onClick(entity);
    }

    /** Called for a click; by default runs the constructor's action, if any. */
    public void onClick(T entity) {
        if (action != null) {
            action.accept(entity);
        }
    }

    /**
     * The shortest time between two clicks (setInterval).
     */
    public ClickListener<T> withCooldown(float seconds) {
        return setInterval(seconds);
    }
}

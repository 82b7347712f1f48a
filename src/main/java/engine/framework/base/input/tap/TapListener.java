/*
 * A touch listener that reports taps: a touch that is released soon after it went down and
 * without having moved further than a small slop. A drag or a long press is not a tap. onTap with
 * the point calls onTap(entity), which runs the action given to the constructor.
 */
package engine.framework.base.input.tap;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.EntityAction;
import engine.framework.base.touch.handler.TouchListener;

public class TapListener<T extends Entity> extends TouchListener<T> {

    // Longest duration (seconds) and farthest movement of a tap
    private static final float MAX_DURATION = 0.5f;
    private static final float SLOP = 20f;

    private final EntityAction<T> action;
    private boolean candidate;
    private float downX, downY;
    private long downTime;

    public TapListener() {
        this(null);
    }

    /**
     * @param action run with the entity on each tap unless onTap is overridden
     */
    public TapListener(EntityAction<T> action) {
        this.action = action;
    }

    @Override
    public TapListener<T> setInterval(float seconds) {
        super.setInterval(seconds);
        return this;
    }

    @Override
    protected void handleTouch(T entity, int type, float x, float y, float screenX, float screenY) {
        switch (type) {
            case TOUCH_DOWN:
                candidate = true;
                downX = x;
                downY = y;
                downTime = TimeUtils.nanoTime();
                break;
            case TOUCH_DRAG:
                if (Math.abs(x - downX) > SLOP || Math.abs(y - downY) > SLOP) {
                    candidate = false;
                }
                break;
            case TOUCH_CANCEL:
                candidate = false;
                break;
            default:
                break;
        }

        super.handleTouch(entity, type, x, y, screenX, screenY);

        if (type == TOUCH_UP) {
            boolean tap = candidate && (TimeUtils.nanoTime() - downTime) / 1e9f <= MAX_DURATION;
            candidate = false;
            if (tap) {
                onTap(entity, x, y);
            }
        }
    }

    /** Called for a tap at the given world point; by default calls onTap(entity). */
    public void onTap(T entity, float x, float y) {
        onTap(entity);
    }

    /** Called for a tap; by default runs the constructor's action, if any. */
    public void onTap(T entity) {
        if (action != null) {
            action.accept(entity);
        }
    }
}

/*
 * One touch event as it came from the input system: its type (the TouchListener constants), the
 * pointer and the screen point in pixels, and when it happened. The input service keeps the last
 * one for screenshots that mark where the user touched.
 */
package engine.framework.core.input;

import com.badlogic.gdx.utils.TimeUtils;

public class TouchEvent {

    public final int type;
    public final int pointer;
    public final float x;
    public final float y;
    /** Time of the event in milliseconds, from TimeUtils.millis. */
    public final long time;

    public TouchEvent(int type, int pointer, float x, float y) {
        this.type = type;
        this.pointer = pointer;
        this.x = x;
        this.y = y;
        this.time = TimeUtils.millis();
    }

    @Override
    public String toString() {
        return "TouchEvent[type=" + type + ", pointer=" + pointer + ", x=" + x + ", y=" + y + "]";
    }
}

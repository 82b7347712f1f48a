/*
 * Drag scrolling of a world's content: attached to the content entity as a touch listener, it
 * moves the content with the finger within the range where the content still covers the view,
 * keeps gliding after a fling, and, with overscroll on, lets the content be pulled past its ends
 * and springs it back on release. The scroll offset is the content's displacement from where it
 * stood when the controller was made: 0 at rest, negative once scrolled towards its far end.
 */
package engine.framework.base.action.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class ScrollController extends TouchListener<Entity> {

    /** Told the offset whenever it changes. */
    public interface ScrollListener {
        void onScroll(float x, float y);
    }

    /** Told the release velocity (units per second) of a drag. */
    public interface FlingListener {
        void onFling(float velocityX, float velocityY);
    }

    // Glide decay rate (per second) and the speed at which gliding stops
    private static final float FRICTION = 4f;
    private static final float MIN_SPEED = 20f;
    private static final float SPRING = 12f;
    private static final float OVERSCROLL_RESISTANCE = 0.4f;

    private final Scene scene;
    private final Entity content;
    private final float baseX, baseY;

    private boolean horizontal = true;
    private boolean overscroll = true;
    private boolean enabled = true;

    private float scrollX, scrollY;
    private float velocityX, velocityY;
    private boolean dragging;
    private float lastX, lastY;
    private long lastTime;

    // Animated scrolling
    private float animFromY, animToY, animTime, animDuration;
    private boolean animating;

    private ScrollListener scrollListener;
    private final List<FlingListener> flingListeners = new ArrayList<>();

    public ScrollController(Scene scene, Entity content) {
        this.scene = scene;
        this.content = content;
        this.baseX = content.getX();
        this.baseY = content.getY();
        content.addUpdater(new Updater<Entity>() {
            @Override
            public void update(Entity entity, float delta) {
                step(delta);
            }
        });
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /** Whether the content may be pulled past its ends while dragging. */
    public void setOverscroll(boolean overscroll) {
        this.overscroll = overscroll;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            dragging = false;
            velocityX = velocityY = 0;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addFlingListener(FlingListener listener) {
        flingListeners.add(listener);
    }

    public float getViewportWidth() {
        return scene.getViewWidth();
    }

    public float getViewportHeight() {
        return scene.getViewHeight();
    }

    public float getScrollX() {
        return scrollX;
    }

    public float getScrollY() {
        return scrollY;
    }

    public void setScrollX(float x) {
        animating = false;
        velocityX = 0;
        apply(clampX(x), scrollY);
    }

    public void setScrollY(float y) {
        animating = false;
        velocityY = 0;
        apply(scrollX, clampY(y));
    }

    /** Scrolls vertically to the given offset over duration seconds. */
    public void scrollTo(float y, float duration) {
        if (duration <= 0) {
            setScrollY(y);
            return;
        }
        velocityX = velocityY = 0;
        animFromY = scrollY;
        animToY = clampY(y);
        animTime = 0;
        animDuration = duration;
        animating = true;
    }

    private float minX() {
        return Math.min(0, getViewportWidth() - content.getWidth());
    }

    private float minY() {
        return Math.min(0, getViewportHeight() - content.getHeight());
    }

    private float clampX(float x) {
        return MathUtils.clamp(x, minX(), 0);
    }

    private float clampY(float y) {
        return MathUtils.clamp(y, minY(), 0);
    }

    private void apply(float x, float y) {
        if (x == scrollX && y == scrollY) {
            return;
        }
        scrollX = x;
        scrollY = y;
        content.setPosition(baseX + x, baseY + y);
        if (scrollListener != null) {
            scrollListener.onScroll(x, y);
        }
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!enabled) {
            return;
        }
        dragging = true;
        animating = false;
        velocityX = velocityY = 0;
        lastX = x;
        lastY = y;
        lastTime = TimeUtils.nanoTime();
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        if (!enabled || !dragging) {
            return;
        }
        float dx = horizontal ? x - lastX : 0;
        float dy = y - lastY;
        long now = TimeUtils.nanoTime();
        float dt = Math.max((now - lastTime) / 1e9f, 1e-3f);
        // Smoothed release velocity.
        velocityX = velocityX * 0.2f + dx / dt * 0.8f;
        velocityY = velocityY * 0.2f + dy / dt * 0.8f;
        lastX = x;
        lastY = y;
        lastTime = now;
        apply(dragTo(scrollX, dx, minX()), dragTo(scrollY, dy, minY()));
    }

    private float dragTo(float offset, float delta, float min) {
        float next = offset + delta;
        if (next > 0 || next < min) {
            return overscroll ? offset + delta * OVERSCROLL_RESISTANCE : MathUtils.clamp(next, min, 0);
        }
        return next;
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        if (!enabled || !dragging) {
            return;
        }
        dragging = false;
        // A finger that rested before lifting throws nothing.
        if ((TimeUtils.nanoTime() - lastTime) / 1e9f > 0.1f) {
            velocityX = velocityY = 0;
        }
        for (FlingListener listener : flingListeners) {
            listener.onFling(velocityX, velocityY);
        }
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        dragging = false;
        velocityX = velocityY = 0;
    }

    private void step(float delta) {
        if (dragging || !enabled) {
            return;
        }
        if (animating) {
            animTime += delta;
            float t = Math.min(1, animTime / animDuration);
            float eased = t * t * (3 - 2 * t);
            apply(scrollX, animFromY + (animToY - animFromY) * eased);
            animating = t < 1;
            return;
        }
        float x = scrollX + velocityX * delta;
        float y = scrollY + velocityY * delta;
        float decay = Math.max(0, 1 - FRICTION * delta);
        velocityX = Math.abs(velocityX) < MIN_SPEED ? 0 : velocityX * decay;
        velocityY = Math.abs(velocityY) < MIN_SPEED ? 0 : velocityY * decay;
        // Past an end: stop gliding and spring back.
        x = settle(x, minX(), delta);
        y = settle(y, minY(), delta);
        if (x != clampX(x)) {
            velocityX = 0;
        }
        if (y != clampY(y)) {
            velocityY = 0;
        }
        apply(x, y);
    }

    private float settle(float value, float min, float delta) {
        float clamped = MathUtils.clamp(value, min, 0);
        if (value == clamped) {
            return value;
        }
        float next = value + (clamped - value) * Math.min(1, SPRING * delta);
        return Math.abs(next - clamped) < 0.5f ? clamped : next;
    }
}

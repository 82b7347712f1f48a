/*
 * Drag scrolling of a world's content: attached to the content entity as a touch listener, it
 * moves the content with the finger within the range where the content still covers the view,
 * keeps gliding after a fling, and, with overscroll on, lets the content be pulled past its ends
 * and springs it back on release. The scroll offset is how far the view has moved into the
 * content: 0 at rest, positive once scrolled towards its far end (right, down). A world's content
 * root scrolls through the scene's content camera (its children keep their world positions);
 * any other entity is moved by the opposite of the offset. Drags are measured on the screen.
 */
package engine.framework.base.action.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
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

    private float maxX() {
        return Math.max(0, content.getWidth() - getViewportWidth());
    }

    private float maxY() {
        return Math.max(0, content.getHeight() - getViewportHeight());
    }

    private float clampX(float x) {
        return MathUtils.clamp(x, 0, maxX());
    }

    private float clampY(float y) {
        return MathUtils.clamp(y, 0, maxY());
    }

    private void apply(float x, float y) {
        if (x == scrollX && y == scrollY) {
            return;
        }
        scrollX = x;
        scrollY = y;
        if (content == scene.getContent()) {
            scene.scrollContent(x, y);
        } else {
            content.setPosition(baseX - x, baseY - y);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(x, y);
        }
    }

    /**
     * Hands the hooks the screen point in world units: the world point under a resting finger
     * moves while the content camera scrolls.
     */
    @Override
    public void onTouchEvent(Entity entity, int type, float x, float y, float screenX, float screenY) {
        Viewport viewport = scene.getViewport();
        super.onTouchEvent(entity, type, screenX * viewport.getWorldWidth() / viewport.getScreenWidth(),
                screenY * viewport.getWorldHeight() / viewport.getScreenHeight(), screenX, screenY);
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
        // The view moves against the finger.
        apply(dragTo(scrollX, -dx, maxX()), dragTo(scrollY, -dy, maxY()));
    }

    private float dragTo(float offset, float delta, float max) {
        float next = offset + delta;
        if (next < 0 || next > max) {
            return overscroll ? offset + delta * OVERSCROLL_RESISTANCE : MathUtils.clamp(next, 0, max);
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
    public boolean scrollsOnDrag() {
        return true;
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
        float x = scrollX - velocityX * delta;
        float y = scrollY - velocityY * delta;
        float decay = Math.max(0, 1 - FRICTION * delta);
        velocityX = Math.abs(velocityX) < MIN_SPEED ? 0 : velocityX * decay;
        velocityY = Math.abs(velocityY) < MIN_SPEED ? 0 : velocityY * decay;
        // Past an end: stop gliding and spring back.
        x = settle(x, maxX(), delta);
        y = settle(y, maxY(), delta);
        if (x != clampX(x)) {
            velocityX = 0;
        }
        if (y != clampY(y)) {
            velocityY = 0;
        }
        apply(x, y);
    }

    private float settle(float value, float max, float delta) {
        float clamped = MathUtils.clamp(value, 0, max);
        if (value == clamped) {
            return value;
        }
        float next = value + (clamped - value) * Math.min(1, SPRING * delta);
        return Math.abs(next - clamped) < 0.5f ? clamped : next;
    }
}

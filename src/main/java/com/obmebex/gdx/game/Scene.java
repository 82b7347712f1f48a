/*
 * Root of the entity tree. A scene holds two root containers, the content and the overlay drawn
 * above it, each seen through its own y-down camera and viewport over a design size. It is its own
 * tween manager, runs delayed tasks, updates and draws both trees each frame, and turns libGDX
 * touches into touch events for the top-most visible, enabled entity with touch listeners under
 * the point (overlay first). The entity that received a touch-down gets that pointer's drags and
 * release, converted through the camera of its own root container.
 */
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TextFieldEntity;

import engine.framework.base.touch.handler.TouchListener;
import engine.framework.core.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public class Scene extends TweenManager implements InputProcessor {

    /** Layer numbers for moveToLayer and isInLayer. */
    public static final int LAYER_CONTENT = 0;
    public static final int LAYER_OVERLAY = 1;

    static {
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        // Bones, slots, vectors and the runnables of timelines (Tween.set(runnable, 1))
        com.obmebex.gdx.tween.TweenAccessors.register();
    }

    /**
     * Makes the textures that entities render their pixmaps into.
     */
    public interface TextureFactory {
        Texture createTexture(Pixmap pixmap);
    }

    // Design size
    private final float worldWidth, worldHeight;

    private final OrthographicCamera contentCamera = new OrthographicCamera();
    private final OrthographicCamera overlayCamera = new OrthographicCamera();
    private final Viewport contentViewport;
    private final Viewport overlayViewport;

    private final ContainerEntity content;
    private final ContainerEntity overlay;
    // Drawn below the content through its camera, outside the content's list: a world's background and dim
    private final ContainerEntity backdrop;

    // How far the content camera looks right of and below the design area: the content's scroll
    private float contentScrollX, contentScrollY;

    private TextureFactory textureFactory = Texture::new;

    // Delayed tasks
    private final List<DelayedTask> delayedTasks = new ArrayList<>();

    // Current touch target of each pointer
    private final IntMap<Entity> touchTargets = new IntMap<>();
    private final Vector2 tmpPoint = new Vector2();
    // A touch that went down on a tap target inside scrolling content: the scrolling ancestor and
    // the screen point of the down, until the finger moves further than DRAG_SLOP
    private final IntMap<Entity> scrollParents = new IntMap<>();
    private final IntMap<Vector2> downPoints = new IntMap<>();
    private static final float DRAG_SLOP = 12f;
    private TouchEvent lastTouch;
    private boolean touchEnabled = true;
    // The text field that typed keys go to (the last one tapped)
    private TextFieldEntity keyboardFocus;

    public Scene(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;

        contentCamera.setToOrtho(true, worldWidth, worldHeight);
        overlayCamera.setToOrtho(true, worldWidth, worldHeight);
        contentViewport = new ExtendViewport(worldWidth, worldHeight, contentCamera);
        overlayViewport = new ExtendViewport(worldWidth, worldHeight, overlayCamera);
        // Until the first resize, what the scene shows is its design area
        contentViewport.setWorldSize(worldWidth, worldHeight);
        overlayViewport.setWorldSize(worldWidth, worldHeight);

        content = new ContainerEntity(0, 0, worldWidth, worldHeight);
        content.setName("content");
        content.setScene(this);
        overlay = new ContainerEntity(0, 0, worldWidth, worldHeight);
        overlay.setName("overlay");
        overlay.setScene(this);
        backdrop = new ContainerEntity(0, 0, worldWidth, worldHeight);
        backdrop.setName("backdrop");
        backdrop.setScene(this);
    }

    /**
     * Fits both viewports to a new screen size, keeping the design area centred.
     */
    public void resize(int screenWidth, int screenHeight) {
        updateViewport(contentViewport, contentCamera, screenWidth, screenHeight);
        updateViewport(overlayViewport, overlayCamera, screenWidth, screenHeight);
    }

    private void updateViewport(Viewport viewport, OrthographicCamera camera, int screenWidth, int screenHeight) {
        viewport.update(screenWidth, screenHeight, false);
        camera.position.set(worldWidth / 2, worldHeight / 2, 0);
        if (camera == contentCamera) {
            camera.position.add(contentScrollX, contentScrollY, 0);
        }
        camera.update();
    }

    /**
     * Scrolls the content: its camera looks (x, y) world units right of and below the design
     * area, so the content shows and takes touches there while the overlay stays put.
     */
    public void scrollContent(float x, float y) {
        contentScrollX = x;
        contentScrollY = y;
        contentCamera.position.set(worldWidth / 2 + x, worldHeight / 2 + y, 0);
        contentCamera.update();
    }

    public ContainerEntity getContent() {
        return content;
    }

    public ContainerEntity getOverlay() {
        return overlay;
    }

    public ContainerEntity getBackdrop() {
        return backdrop;
    }

    /** The layer drawn above the scene's content (getOverlay). */
    public ContainerEntity getTopLayer() {
        return overlay;
    }

    public Camera getContentCamera() {
        return contentCamera;
    }

    public Camera getOverlayCamera() {
        return overlayCamera;
    }

    public Viewport getViewport() {
        return contentViewport;
    }

    public Viewport getOverlayViewport() {
        return overlayViewport;
    }

    /** Width of the design area. */
    public float getWorldWidth() {
        return worldWidth;
    }

    /** Height of the design area. */
    public float getWorldHeight() {
        return worldHeight;
    }

    /** Width of the visible area in world units; at least the design width. */
    public float getViewWidth() {
        return contentViewport.getWorldWidth();
    }

    /** Height of the visible area in world units; at least the design height. */
    public float getViewHeight() {
        return contentViewport.getWorldHeight();
    }

    /** Width of the screen in world units (the visible area, getViewWidth). */
    public float getScreenWidth() {
        return getViewWidth();
    }

    /** Height of the screen in world units (the visible area, getViewHeight). */
    public float getScreenHeight() {
        return getViewHeight();
    }

    /** The scene manages its own tweens. */
    public TweenManager getTweenManager() {
        return this;
    }

    public void removeTween(BaseTween<?> tween) {
        tween.kill();
    }

    public TextureFactory getTextureFactory() {
        return textureFactory;
    }

    // ------------------------------------------------------------------ entities

    /**
     * Adds the entity to the content container.
     */
    public void addEntity(Entity entity) {
        content.addChild(entity);
    }

    /**
     * Adds the entity to the overlay container.
     */
    public void addOverlayEntity(Entity entity) {
        overlay.addChild(entity);
    }

    /**
     * Removes the entity from whatever container holds it; its scene reference stays set.
     */
    public void removeEntity(Entity entity) {
        if (entity == null) {
            return;
        }
        ContainerEntity parent = entity.getParent();
        if (parent != null) {
            parent.removeChild(entity);
        }
        releaseTouches(entity);
    }

    /**
     * Whether the entity is in the content or overlay tree.
     */
    public boolean containsEntity(Entity entity) {
        ContainerEntity root = getRoot(entity);
        return root == content || root == overlay;
    }

    private ContainerEntity getRoot(Entity entity) {
        if (entity == null) {
            return null;
        }
        ContainerEntity root = entity instanceof ContainerEntity ? (ContainerEntity) entity : entity.getParent();
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    /**
     * The content layer, where the world's entities live.
     */
    public ContainerEntity getLayer() {
        return content;
    }

    public ContainerEntity getLayer(int layer) {
        switch (layer) {
            case LAYER_CONTENT:
                return content;
            case LAYER_OVERLAY:
                return overlay;
            default:
                throw new IllegalArgumentException("No such layer: " + layer);
        }
    }

    /**
     * Moves the entity to the root container of the given layer.
     */
    public void moveToLayer(Entity entity, int layer) {
        ContainerEntity target = getLayer(layer);
        if (entity.getParent() != target) {
            if (entity.getParent() != null) {
                entity.getParent().removeChild(entity);
            }
            target.addChild(entity);
        }
    }

    public boolean isInLayer(Entity entity, int layer) {
        return getRoot(entity) == getLayer(layer);
    }

    /**
     * First entity in the content, then the overlay, with the given name.
     */
    public <T extends Entity> T findEntity(String name) {
        T entity = content.findEntity(name);
        return entity != null ? entity : overlay.findEntity(name);
    }

    /**
     * Lays the widget layouts of both trees out now instead of at the next update, so that
     * positions read right after building are final.
     */
    public void requestLayout() {
        com.obmebex.gdx.widget.WidgetLayout.layoutTree(content);
        com.obmebex.gdx.widget.WidgetLayout.layoutTree(overlay);
    }

    // ------------------------------------------------------------------ tasks and frames

    /**
     * Runs the task on the scene's update after the given delay in seconds.
     */
    public void runLater(Runnable task, float delay) {
        synchronized (delayedTasks) {
            delayedTasks.add(new DelayedTask(task, delay));
        }
    }

    /**
     * Drops the tasks waiting to run (runLater).
     */
    public void clearDelayedTasks() {
        synchronized (delayedTasks) {
            delayedTasks.clear();
        }
    }

    /**
     * Runs due tasks, advances the tweens, then updates the content and overlay trees.
     */
    public void update(float delta) {
        runDueTasks(delta);
        super.update(delta);
        content.update(delta);
        overlay.update(delta);
    }

    private void runDueTasks(float delta) {
        List<DelayedTask> due = null;
        synchronized (delayedTasks) {
            for (int i = 0; i < delayedTasks.size(); i++) {
                DelayedTask task = delayedTasks.get(i);
                task.remaining -= delta;
                if (task.remaining <= 0) {
                    if (due == null) {
                        due = new ArrayList<>();
                    }
                    due.add(task);
                    delayedTasks.remove(i--);
                }
            }
        }
        if (due != null) {
            for (DelayedTask task : due) {
                task.task.run();
            }
        }
    }

    /**
     * Draws the content through its camera, then the overlay through its own.
     */
    public void render(Batch batch) {
        renderLayer(batch, contentViewport, backdrop);
        renderLayer(batch, contentViewport, content);
        renderLayer(batch, overlayViewport, overlay);
    }

    private void renderLayer(Batch batch, Viewport viewport, ContainerEntity root) {
        viewport.apply();
        batch.setProjectionMatrix(viewport.getCamera().combined);
        batch.begin();
        root.draw(batch);
        batch.end();
    }

    /**
     * Releases the textures of every entity in both trees.
     */
    public void dispose() {
        killAll();
        content.dispose();
        overlay.dispose();
        backdrop.dispose();
    }

    // ------------------------------------------------------------------ touch

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        if (!touchEnabled) {
            cancelTouches();
        }
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** The last touch event the scene received, in screen pixels. */
    public TouchEvent getLastTouch() {
        return lastTouch;
    }

    /**
     * Converts a screen point to the world coordinates of the given root container.
     */
    public Vector2 screenToWorld(ContainerEntity root, float screenX, float screenY, Vector2 out) {
        Viewport viewport = root == overlay ? overlayViewport : contentViewport;
        return viewport.unproject(out.set(screenX, screenY));
    }

    /**
     * Top-most visible, enabled entity with touch listeners under the world point of the root.
     * A root with listeners of its own takes any point no child takes.
     */
    public Entity findTouchTarget(ContainerEntity root, float x, float y) {
        if (!root.isVisible() || !root.isEnabled()) {
            return null;
        }
        Entity target = root.findTouchTarget(x, y);
        if (target == null && root.hasTouchListeners()) {
            target = root;
        }
        return target;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        lastTouch = new TouchEvent(TouchListener.TOUCH_DOWN, pointer, screenX, screenY);
        if (!touchEnabled) {
            return false;
        }
        // A pointer that is still held by an earlier touch is released first.
        releasePointer(pointer, screenX, screenY, TouchListener.TOUCH_CANCEL);

        ContainerEntity[] roots = {overlay, content};
        for (ContainerEntity root : roots) {
            screenToWorld(root, screenX, screenY, tmpPoint);
            Entity target = findTouchTarget(root, tmpPoint.x, tmpPoint.y);
            if (target != null) {
                touchTargets.put(pointer, target);
                Entity scrollParent = findScrollParent(target);
                if (scrollParent != null) {
                    scrollParents.put(pointer, scrollParent);
                    downPoints.put(pointer, new Vector2(screenX, screenY));
                }
                dispatch(target, TouchListener.TOUCH_DOWN, tmpPoint.x, tmpPoint.y, screenX, screenY);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        lastTouch = new TouchEvent(TouchListener.TOUCH_DRAG, pointer, screenX, screenY);
        Entity target = touchTargets.get(pointer);
        if (target == null) {
            return false;
        }
        Entity scrollParent = scrollParents.get(pointer);
        if (scrollParent != null && downPoints.get(pointer).dst(screenX, screenY) > DRAG_SLOP) {
            // The finger drags: the tap target lets go, the scrolling ancestor takes the touch
            // from where it went down
            Vector2 down = downPoints.get(pointer);
            scrollParents.remove(pointer);
            downPoints.remove(pointer);
            screenToWorld(getRootOrContent(target), screenX, screenY, tmpPoint);
            dispatch(target, TouchListener.TOUCH_CANCEL, tmpPoint.x, tmpPoint.y, screenX, screenY);
            touchTargets.put(pointer, scrollParent);
            target = scrollParent;
            screenToWorld(getRootOrContent(target), down.x, down.y, tmpPoint);
            dispatch(target, TouchListener.TOUCH_DOWN, tmpPoint.x, tmpPoint.y, down.x, down.y);
        }
        screenToWorld(getRootOrContent(target), screenX, screenY, tmpPoint);
        dispatch(target, TouchListener.TOUCH_DRAG, tmpPoint.x, tmpPoint.y, screenX, screenY);
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        lastTouch = new TouchEvent(TouchListener.TOUCH_UP, pointer, screenX, screenY);
        return releasePointer(pointer, screenX, screenY, TouchListener.TOUCH_UP);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        lastTouch = new TouchEvent(TouchListener.TOUCH_CANCEL, pointer, screenX, screenY);
        return releasePointer(pointer, screenX, screenY, TouchListener.TOUCH_CANCEL);
    }

    private boolean releasePointer(int pointer, float screenX, float screenY, int type) {
        scrollParents.remove(pointer);
        downPoints.remove(pointer);
        Entity target = touchTargets.remove(pointer);
        if (target == null) {
            return false;
        }
        screenToWorld(getRootOrContent(target), screenX, screenY, tmpPoint);
        dispatch(target, type, tmpPoint.x, tmpPoint.y, screenX, screenY);
        return true;
    }

    /**
     * The nearest ancestor of a touch target whose listeners scroll it (TouchListener.scrollsOnDrag),
     * when the target's own listeners take no drags; else null.
     */
    private Entity findScrollParent(Entity target) {
        for (Object component : target.getComponents()) {
            if (component instanceof TouchListener && ((TouchListener<?>) component).takesDrags()) {
                return null;
            }
        }
        for (Entity parent = target.getParent(); parent != null; parent = parent.getParent()) {
            for (Object component : parent.getComponents()) {
                if (component instanceof TouchListener && ((TouchListener<?>) component).scrollsOnDrag()) {
                    return parent;
                }
            }
        }
        return null;
    }

    private ContainerEntity getRootOrContent(Entity entity) {
        ContainerEntity root = getRoot(entity);
        return root == overlay ? overlay : content;
    }

    /**
     * Cancels every touch in progress.
     */
    public void cancelTouches() {
        List<Entity> targets = new ArrayList<>();
        for (Entity target : touchTargets.values()) {
            targets.add(target);
        }
        touchTargets.clear();
        for (Entity target : targets) {
            dispatch(target, TouchListener.TOUCH_CANCEL, target.getCenterX(), target.getCenterY(), -1, -1);
        }
    }

    private void releaseTouches(Entity entity) {
        int pointer = touchTargets.findKey(entity, true, -1);
        while (pointer != -1) {
            touchTargets.remove(pointer);
            dispatch(entity, TouchListener.TOUCH_CANCEL, entity.getCenterX(), entity.getCenterY(), -1, -1);
            pointer = touchTargets.findKey(entity, true, -1);
        }
    }

    /**
     * Hands one event to every touch listener of the entity, in the order they were added.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void dispatch(Entity entity, int type, float x, float y, float screenX, float screenY) {
        // A scroll view's content takes the point at its own place, the scroll added
        for (ContainerEntity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                x += ((ScrollView) parent).getScrollX();
                y += ((ScrollView) parent).getScrollY();
            }
        }
        for (Object component : entity.getComponents()) {
            if (component instanceof TouchListener) {
                ((TouchListener) component).dispatch(entity, type, x, y, screenX, screenY);
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    /**
     * Typed keys go to this text field from now on.
     */
    public void setKeyboardFocus(TextFieldEntity field) {
        keyboardFocus = field;
    }

    @Override
    public boolean keyTyped(char character) {
        return keyboardFocus != null && keyboardFocus.keyTyped(character);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    private static final class DelayedTask {
        final Runnable task;
        float remaining;

        DelayedTask(Runnable task, float delay) {
            this.task = task;
            this.remaining = delay;
        }
    }

    /**
     * Whether a touch in progress holds the entity (it went down on it and is not released yet).
     */
    public boolean isTouched(Entity entity) {
        return touchTargets.containsValue(entity, true);
    }

    /**
     * Whether a touch is in progress on any of the scene's entities (down and not released yet).
     */
    public boolean isTouching() {
        return touchTargets.size > 0;
    }
}

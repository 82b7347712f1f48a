/*
 * A window onto content larger than itself. The content (its children, usually one layout) is
 * placed by the view's gravity and a fixed offset, and keeps that place as it scrolls: it is drawn
 * shifted by the scroll position and takes touches there (a touch point goes into the content's
 * place by adding the scroll); only what lies inside the view is drawn. A finger that goes down inside the view and moves further
 * than a small slop drags the content along each axis on which it is larger than the view. The
 * scroll position stays between 0 and the overhang of the content.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;
import java.util.List;

public class ScrollView extends WidgetLayout {

    // Distance in world units a finger must move before a touch counts as a drag.
    private static final float TOUCH_SLOP = 12f;

    private final Scene scene;
    private float scrollX, scrollY;
    private float offsetX, offsetY;

    private boolean tracking, dragging;
    private float lastX, lastY, moved;
    private final Vector2 touch = new Vector2();
    private final Rectangle clip = new Rectangle();
    private final Rectangle scissor = new Rectangle();
    private final Matrix4 transform = new Matrix4();
    private final Matrix4 scrolled = new Matrix4();

    public ScrollView(Scene scene) {
        this.scene = scene;
    }

    /**
     * Shows only this entity as the content.
     */
    public void setContent(Entity content) {
        removeAllChildren();
        addChild(content);
    }

    public float getScrollX() {
        return scrollX;
    }

    public float getScrollY() {
        return scrollY;
    }

    /**
     * Scrolls horizontally to x; the next layout keeps it within the content.
     */
    public void scrollTo(float x) {
        scrollX = x;
    }

    public void setScrollY(float y) {
        scrollY = y;
    }

    /**
     * A fixed shift of the content, added to its place before scrolling.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    private void clampScroll() {
        scrollX = Math.max(0, Math.min(scrollX, contentWidth() - getWidth()));
        scrollY = Math.max(0, Math.min(scrollY, contentHeight() - getHeight()));
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        clampScroll();
        for (Entity child : children) {
            int g = gravityOf(child);
            // Content larger than the view starts at its edge and scrolls; smaller content sits
            // by gravity.
            float childX = outerWidth(child) > width ? x + child.getMarginLeft() : alignX(child, g, x, width);
            float childY = outerHeight(child) > height ? y + child.getMarginTop() : alignY(child, g, y, height);
            moveTo(child, childX + offsetX, childY + offsetY);
        }
    }

    @Override
    public void updateSelf(float delta) {
        followFinger();
        super.updateSelf(delta);
    }

    private void followFinger() {
        if (!isVisible() || !isEnabled() || !Gdx.input.isTouched()) {
            tracking = false;
            dragging = false;
            return;
        }
        scene.screenToWorld(getRoot(), Gdx.input.getX(), Gdx.input.getY(), touch);
        if (!tracking) {
            if (getBounds().contains(touch)) {
                tracking = true;
                moved = 0;
                lastX = touch.x;
                lastY = touch.y;
            }
            return;
        }
        float dx = touch.x - lastX;
        float dy = touch.y - lastY;
        lastX = touch.x;
        lastY = touch.y;
        moved += Math.abs(dx) + Math.abs(dy);
        if (!dragging && moved > TOUCH_SLOP) {
            dragging = true;
        }
        if (dragging) {
            scrollX -= dx;
            scrollY -= dy;
            clampScroll();
        }
    }

    private ContainerEntity getRoot() {
        ContainerEntity root = this;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    @Override
    public void findTouchTargets(float x, float y, List<Entity> out) {
        super.findTouchTargets(x + scrollX, y + scrollY, out);
    }

    @Override
    public void drawSelf(Batch batch) {
        Camera camera = getCamera();
        if (camera == null) {
            drawScrolled(batch);
            return;
        }
        batch.flush();
        clip.set(getX(), getY(), getWidth(), getHeight());
        ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), clip, scissor);
        if (ScissorStack.pushScissors(scissor)) {
            drawScrolled(batch);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    private void drawScrolled(Batch batch) {
        transform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(scrolled.set(transform).translate(-scrollX, -scrollY, 0));
        super.drawSelf(batch);
        batch.setTransformMatrix(transform);
    }
}

/*
 * The common part of the layouts: a container that places its children from its own position and
 * size every update, before the children update. The layout's size is its layout width and
 * height when set, otherwise the size its children need. A layout inside another layout is
 * measured first and then placed by its parent, which lays it out again where it lands. A child
 * keeps its own layout gravity and margins; a child that keeps the default gravity (left, top)
 * follows the layout's gravity instead.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.common.Align;

public abstract class WidgetLayout extends ContainerEntity {

    private static final int DEFAULT_GRAVITY = Entity.LEFT | Entity.TOP;

    protected int gravity = DEFAULT_GRAVITY;

    /**
     * How the children sit in the layout, as a gravity (Entity.CENTER, Entity.LEFT | Entity.TOP...).
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Width the children need, margins included; by default the widest child's.
     */
    float contentWidth() {
        float width = 0;
        for (Entity child : children) {
            width = Math.max(width, outerWidth(child));
        }
        return width;
    }

    /**
     * Height the children need, margins included; by default the tallest child's.
     */
    float contentHeight() {
        float height = 0;
        for (Entity child : children) {
            height = Math.max(height, outerHeight(child));
        }
        return height;
    }

    /**
     * Places the children in the box with its top-left corner at x, y.
     */
    abstract void arrange(float x, float y, float width, float height);

    void performLayout() {
        for (Entity child : children) {
            if (child instanceof WidgetLayout) {
                ((WidgetLayout) child).performLayout();
            }
        }
        float width = getLayoutWidth() >= 0 ? getLayoutWidth() : contentWidth();
        float height = getLayoutHeight() >= 0 ? getLayoutHeight() : contentHeight();
        if (width != getWidth() || height != getHeight()) {
            setSize(width, height);
        }
        arrange(getX(), getY(), width, height);
        for (Entity child : children) {
            if (child instanceof WidgetLayout) {
                ((WidgetLayout) child).performLayout();
            }
        }
    }

    /**
     * Lays out at once, rather than at their next update, the layouts in the tree of root that no
     * parent layout places.
     */
    public static void layoutTree(Entity root) {
        if (root instanceof WidgetLayout && !(root.getParent() instanceof WidgetLayout)) {
            ((WidgetLayout) root).performLayout();
        }
        if (root instanceof ContainerEntity) {
            for (Entity child : ((ContainerEntity) root).getChildren()) {
                layoutTree(child);
            }
        }
    }

    @Override
    public void updateSelf(float delta) {
        if (!(getParent() instanceof WidgetLayout)) {
            performLayout();
        }
        super.updateSelf(delta);
    }

    static float outerWidth(Entity child) {
        return child.getWidth() + child.getMarginLeft() + child.getMarginRight();
    }

    static float outerHeight(Entity child) {
        return child.getHeight() + child.getMarginTop() + child.getMarginBottom();
    }

    /**
     * The gravity a child is placed by: its own, or the layout's when it keeps the default.
     */
    int gravityOf(Entity child) {
        return child.getLayoutGravity() == DEFAULT_GRAVITY ? gravity : child.getLayoutGravity();
    }

    /**
     * The x of a child of the given width placed across a span by a gravity, margins included.
     */
    static float alignX(Entity child, int gravity, float x, float width) {
        switch (Align.horizontal(gravity)) {
            case Entity.CENTER_HORIZONTAL:
                return x + (width - outerWidth(child)) / 2 + child.getMarginLeft();
            case Entity.RIGHT:
                return x + width - child.getWidth() - child.getMarginRight();
            default:
                return x + child.getMarginLeft();
        }
    }

    static float alignY(Entity child, int gravity, float y, float height) {
        switch (Align.vertical(gravity)) {
            case Entity.CENTER_VERTICAL:
                return y + (height - outerHeight(child)) / 2 + child.getMarginTop();
            case Entity.BOTTOM:
                return y + height - child.getHeight() - child.getMarginBottom();
            default:
                return y + child.getMarginTop();
        }
    }

    /**
     * Where a block of the given size starts along a span, by the layout's gravity.
     */
    static float startOf(int alignment, int center, int end, float start, float span, float size) {
        if (alignment == center) {
            return start + (span - size) / 2;
        }
        if (alignment == end) {
            return start + span - size;
        }
        return start;
    }

    static void moveTo(Entity child, float x, float y) {
        if (child.getX() != x || child.getY() != y) {
            child.setPosition(x, y);
        }
    }
}

/*
 * TV remote focus for a scrolling list: the arrows move the focus through the list entities and
 * the extra entities outside the list (a back button...), the confirm key clicks the focused one,
 * and the scroll view scrolls so the focused list entity stays in view, scrollOffset away from the
 * view's edge. Mode 0 scrolls horizontally, mode 1 vertically. A frame (the cursor) is drawn
 * around the focused entity.
 */
package com.obmebex.ai.english.framework.tv;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TvFocusHelper extends TvEntityManager {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    /** Remote key codes of the arrows, as the worlds' key handlers read them. */
    public static final int KEY_LEFT = 101;
    public static final int KEY_RIGHT = 102;
    public static final int KEY_UP = 103;
    public static final int KEY_DOWN = 104;

    private static final int CURSOR_BORDER = 6;

    private final ScrollView scrollView;

    private final int mode;

    private final List<Entity> extraEntities = new ArrayList<>();

    private final SpriteEntity cursor;

    private float scrollOffset;

    private Entity savedFocus;

    private boolean scrollEnabled = true;

    public TvFocusHelper(Scene world, ScrollView scrollView, int mode) {
        super(world);
        this.scrollView = scrollView;
        this.mode = mode;
        cursor = new SpriteEntity(createCursorTexture());
        cursor.hide();
    }

    private static Texture createCursorTexture() {
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(1f, 0.85f, 0.1f, 0.9f));
        for (int i = 0; i < CURSOR_BORDER / 2; i++) {
            pixmap.drawRectangle(i, i, 32 - 2 * i, 32 - 2 * i);
        }
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    /**
     * The list entities; the extra entities stay focusable after them.
     */
    @Override
    public void setEntities(List<? extends Entity> list) {
        super.setEntities(list);
        addEntities(extraEntities);
    }

    public void setExtraEntities(Entity... entities) {
        this.entities.removeAll(extraEntities);
        extraEntities.clear();
        addExtraEntities(entities);
    }

    public void addExtraEntities(Entity... entities) {
        extraEntities.addAll(Arrays.asList(entities));
        addEntities(entities);
    }

    /**
     * The distance kept between a focused list entity and the edge of the view.
     */
    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * While disabled, a new focus does not scroll the view.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The focusable entity after (right or down key) or before (left or up key) the given one in
     * focus order, or null at the end of the list.
     */
    public Entity findNext(Entity from, int key) {
        int step = key == KEY_RIGHT || key == KEY_DOWN ? 1 : -1;
        for (int i = entities.indexOf(from) + step; i >= 0 && i < entities.size(); i += step) {
            if (isFocusable(entities.get(i))) {
                return entities.get(i);
            }
        }
        return null;
    }

    public Entity getCursor() {
        return cursor;
    }

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        refresh();
    }

    /**
     * Scrolls the focused entity into view and puts the cursor around it again, after the
     * entities moved.
     */
    public void refresh() {
        Entity focused = getFocusedEntity();
        if (focused == null) {
            cursor.hide();
            return;
        }
        if (scrollEnabled && isInScrollView(focused)) {
            scrollIntoView(focused);
        }
        ContainerEntity parent = focused.getParent();
        if (parent != null && cursor.getParent() != parent) {
            if (cursor.getParent() != null) {
                cursor.getParent().removeChild(cursor);
            }
            parent.addChild(cursor);
        }
        cursor.setPosition(focused.getX() - CURSOR_BORDER, focused.getY() - CURSOR_BORDER);
        cursor.setSize(focused.getWidth() + 2 * CURSOR_BORDER, focused.getHeight() + 2 * CURSOR_BORDER);
        cursor.show();
    }

    public void saveFocus() {
        savedFocus = getFocusedEntity();
    }

    public void restoreFocus() {
        if (savedFocus != null && entities.contains(savedFocus)) {
            setFocus(savedFocus);
        }
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        return super.moveFocus(dx, dy) && onMove(mode == HORIZONTAL ? dx : dy);
    }

    /**
     * Called after the arrows moved the focus one step along the list (step -1 or 1, 0 across
     * it); keeps the new focus in view. True when the move is handled.
     */
    public boolean onMove(int step) {
        refresh();
        return true;
    }

    private boolean isInScrollView(Entity entity) {
        for (Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == scrollView) {
                return true;
            }
        }
        return false;
    }

    private void scrollIntoView(Entity entity) {
        if (mode == HORIZONTAL) {
            float scroll = scrollView.getScrollX();
            float view = scrollView.getWidth();
            if (entity.getX() - scrollOffset < scroll) {
                scrollView.scrollTo(entity.getX() - scrollOffset);
            } else if (entity.getX() + entity.getWidth() + scrollOffset > scroll + view) {
                scrollView.scrollTo(entity.getX() + entity.getWidth() + scrollOffset - view);
            }
        } else {
            float scroll = scrollView.getScrollY();
            float view = scrollView.getHeight();
            if (entity.getY() - scrollOffset < scroll) {
                scrollView.scrollTo(entity.getY() - scrollOffset);
            } else if (entity.getY() + entity.getHeight() + scrollOffset > scroll + view) {
                scrollView.scrollTo(entity.getY() + entity.getHeight() + scrollOffset - view);
            }
        }
    }
}

/*
 * "Find" navigation with a TV remote: instead of jumping between entities, the arrows move a
 * round cursor over the world in steps, and the focusable entity under the cursor becomes the
 * focused one; the confirm key selects it. onAutoFocus puts the cursor on the first focusable
 * entity. The cursor lives on the world's overlay and goes away with dispose.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.Scene;

public class FindTVIM extends TvEntityManager {

    private static final int CURSOR_SIZE = 48;

    private final Texture cursorTexture;
    private final SpriteEntity cursor;
    private float step = 60F;

    public FindTVIM(Scene world) {
        super(world);
        cursorTexture = createCursorTexture();
        cursor = new SpriteEntity(cursorTexture);
        cursor.setPosition((world.getWorldWidth() - CURSOR_SIZE) / 2f, (world.getWorldHeight() - CURSOR_SIZE) / 2f);
        world.addOverlayEntity(cursor);
    }

    private static Texture createCursorTexture() {
        Pixmap pixmap = new Pixmap(CURSOR_SIZE, CURSOR_SIZE, Pixmap.Format.RGBA8888);
        int r = CURSOR_SIZE / 2;
        pixmap.setColor(new Color(1f, 0.85f, 0.1f, 0.75f));
        pixmap.fillCircle(r, r, r - 1);
        pixmap.setColor(Color.BLACK);
        pixmap.drawCircle(r, r, r - 1);
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    public Entity getCursor() {
        return cursor;
    }

    /** What shows the cursor on screen (the cursor itself). */
    public Entity getCursorView() {
        return cursor;
    }

    /** How far the cursor goes on each move. */
    public void setMoveSpeed(float speed) {
        step = speed;
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        float x = MathUtils.clamp(cursor.getX() + dx * step, 0, world.getWorldWidth() - cursor.getWidth());
        float y = MathUtils.clamp(cursor.getY() + dy * step, 0, world.getWorldHeight() - cursor.getHeight());
        cursor.setPosition(x, y);
        setFocus(findUnderCursor());
        return true;
    }

    private Entity findUnderCursor() {
        float x = cursor.getCenterX();
        float y = cursor.getCenterY();
        for (int i = entities.size() - 1; i >= 0; i--) {
            Entity entity = entities.get(i);
            if (isFocusable(entity) && entity.containsPoint(x, y)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public boolean onAutoFocus() {
        Entity first = firstFocusable();
        if (first == null) {
            return false;
        }
        cursor.setPosition(first.getCenterX() - cursor.getWidth() / 2f, first.getCenterY() - cursor.getHeight() / 2f);
        setFocus(first);
        return true;
    }

    @Override
    public void pause() {
        super.pause();
        cursor.hide();
    }

    @Override
    public void resume() {
        super.resume();
        cursor.show();
    }

    @Override
    public void dispose() {
        super.dispose();
        world.removeEntity(cursor);
        cursorTexture.dispose();
    }

    /**
     * The area the cursor moves in: it is put in the middle of it.
     */
    public void setArea(com.badlogic.gdx.math.Rectangle area) {
        cursor.setPosition(area.x + (area.width - cursor.getWidth()) / 2, area.y + (area.height - cursor.getHeight()) / 2);
    }

    /** Takes keys or not (as setActive). */
    public void setEnabled(boolean enabled) {
        setActive(enabled);
    }


    /**
     * The area the cursor moves in (setArea).
     */
    @Override
    public void setBounds(com.badlogic.gdx.math.Rectangle bounds) {
        super.setBounds(bounds);
        setArea(bounds);
    }

    /**
     * Takes the focus away (the search starts again).
     */
    public void reset() {
        setFocus(null);
    }

    /**
     * Starts taking keys (activate).
     */
    public void start() {
        activate();
    }


    /**
     * The search is over: no more keys are taken (the counterpart of start).
     */
    public void finish() {
        setEnabled(false);
    }

    /**
     * How the cursor moves on a find round: its speed on each axis and the share of a move that
     * is too small to count.
     */
    public static class Config extends TvEntityManager.Config {
        public float speedX;
        public float speedY;
        public float deadZone;
    }

    /**
     * No more keys are taken and the cursor stays where it is (finish).
     */
    public void stopInput() {
        finish();
    }

    /** The search is over for good: no more keys, and the cursor goes away (finish, dispose). */
    public void release() {
        finish();
        dispose();
    }
}

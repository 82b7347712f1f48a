/*
 * TV focus for a drawing game: a hand (the indicator) shows the focused entity, the arrows move
 * the focus to the nearest entity in their direction that its focus area lets them reach, and the
 * confirm key acts. On the home entity, which stands at the start of the line to draw, the confirm
 * key draws that line (the path the game hands over, read when the key comes) with a finger's
 * touches; on any other entity it clicks it. Listeners hear when the manager starts and after each
 * confirm key.
 */
package com.obmebex.gdx.tv.manager;

import aurelienribon.tweenengine.BaseTween;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.focus.EntityFocusArea;
import com.obmebex.gdx.entity.focus.FocusArea;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.tv.TVInputIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class TvFocusManager extends TvEntityManager {

    /** Seconds the indicator takes to reach a newly focused entity. */
    private static final float MOVE_DURATION = 0.25f;

    /** Points taken on each curve of a drawn path, and the seconds between two of them. */
    private static final int CURVE_STEPS = 12;
    private static final float STEP_INTERVAL = 0.03f;

    protected final TVInputIndicator indicator;
    private final JadeWorld<?, ?> jadeWorld;
    private final Entity home;
    private final Supplier<List<BezierCurve>> path;
    private final List<TvFocusListener> listeners = new ArrayList<>();

    public TvFocusManager(JadeWorld<?, ?> world, Entity home, Supplier<List<BezierCurve>> path) {
        super(world);
        this.jadeWorld = world;
        this.home = home;
        this.path = path;
        indicator = new TVInputIndicator(world.getAsset().getSpine("spine_hint"));
        indicator.setZOrder(Integer.MAX_VALUE);
    }

    public void addListener(TvFocusListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts taking keys: the world's touchable entities can take the focus, which starts on the
     * home entity.
     */
    @Override
    public void activate() {
        super.activate();
        if (!jadeWorld.getEntities().contains(indicator)) {
            jadeWorld.addEntity(indicator);
        }
        List<Entity> touchables = new ArrayList<>();
        for (Entity entity : jadeWorld.getEntities()) {
            if (entity != indicator && !entity.getComponents().isEmpty()) {
                touchables.add(entity);
            }
        }
        if (home != null && !touchables.contains(home)) {
            touchables.add(0, home);
        }
        setEntities(touchables);
        resetFocus();
        for (TvFocusListener listener : new ArrayList<>(listeners)) {
            listener.onEnter();
        }
    }

    /**
     * The focus goes back to the home entity (or the first that can take it).
     */
    public void resetFocus() {
        setFocus(home != null ? home : firstFocusable());
    }

    public Entity getFocused() {
        return getFocusedEntity();
    }

    public void setFocused(Entity entity) {
        setFocus(entity);
    }

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        if (entity != null) {
            moveIndicator(indicator, entity);
        } else {
            indicator.hide();
        }
    }

    /**
     * Moves the indicator to the focused entity's focus point.
     */
    public BaseTween moveIndicator(TVInputIndicator indicator, Entity entity) {
        indicator.show();
        return indicator.moveTo(getFocusArea(entity).getPoint(), MOVE_DURATION);
    }

    /**
     * Where the indicator points on the entity, and from where the arrows reach it: its point at
     * the indicator's anchor, from every direction.
     */
    public FocusArea getFocusArea(Entity entity) {
        return new EntityFocusArea(entity).setAnchor(indicator.getAnchorX(), indicator.getAnchorY());
    }

    @Override
    public boolean isFocusable(Entity entity) {
        return super.isFocusable(entity) && entity != indicator;
    }

    /**
     * The nearest entity in the arrow's direction whose focus area takes the arrow.
     */
    @Override
    protected boolean moveFocus(int dx, int dy) {
        Entity focused = getFocusedEntity();
        if (focused == null) {
            return onAutoFocus();
        }
        // Screen y grows downwards, the world's upwards.
        float angle = MathUtils.atan2(-dy, dx) * MathUtils.radiansToDegrees;
        Vector2 from = getFocusArea(focused).getPoint();
        Entity best = null;
        float bestScore = Float.MAX_VALUE;
        for (Entity candidate : entities) {
            if (candidate == focused || !isFocusable(candidate)) {
                continue;
            }
            FocusArea area = getFocusArea(candidate);
            Vector2 offset = area.getPoint().sub(from);
            float along = offset.x * dx - offset.y * dy;
            if (along <= 0 || !area.accepts(angle)) {
                continue;
            }
            // Distance, with the sideways offset weighing double.
            float across = Math.abs(offset.x * dy + offset.y * dx);
            float score = along + 2 * across;
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        if (best == null) {
            return false;
        }
        setFocus(best);
        return true;
    }

    /**
     * The confirm key: on the home entity it draws the path, on another entity it clicks it; the
     * listeners hear it afterwards.
     */
    @Override
    public boolean onEnterKey() {
        Entity focused = getFocusedEntity();
        boolean handled;
        if (focused != null && focused == home && path != null) {
            handled = drawPath(path.get());
        } else {
            handled = super.onEnterKey();
            notifyUpdate();
        }
        return handled;
    }

    /**
     * Draws the curves as a finger would: down at the start, along the curves a point every few
     * hundredths of a second, and up at the end. Keys wait until the line is drawn.
     */
    private boolean drawPath(List<BezierCurve> curves) {
        if (curves == null || curves.isEmpty()) {
            return false;
        }
        List<Vector2> points = new ArrayList<>();
        for (BezierCurve curve : curves) {
            for (int i = 0; i <= CURVE_STEPS; i++) {
                points.add(curve.getPoint(i / (float) CURVE_STEPS).cpy());
            }
        }
        lock();
        indicator.hide();
        jadeWorld.touchDown(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            final Vector2 point = points.get(i);
            jadeWorld.runDelayed(() -> jadeWorld.touchDrag(point), i * STEP_INTERVAL);
        }
        final Vector2 last = points.get(points.size() - 1);
        jadeWorld.runDelayed(() -> {
            jadeWorld.touchUp(last);
            unlock();
            indicator.show();
            notifyUpdate();
        }, points.size() * STEP_INTERVAL);
        return true;
    }

    private void notifyUpdate() {
        for (TvFocusListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        jadeWorld.removeEntity(indicator);
    }
}

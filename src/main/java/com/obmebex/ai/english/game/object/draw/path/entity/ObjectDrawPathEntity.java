/*
 * One point of a path of the draw-path game, drawn as a dot: the learner's finger passes the
 * points of a path in their order. A point still to reach is enabled; a reached one is disabled
 * and lit.
 */
package com.obmebex.ai.english.game.object.draw.path.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.ai.english.framework.draw.trace.shape.BaseShapeRendererEntity;

public class ObjectDrawPathEntity extends BaseShapeRendererEntity {

    public static final float RADIUS = 18;

    private static final Color WAITING = new Color(1f, 1f, 1f, 1f);
    private static final Color REACHED = new Color(1f, 0.8f, 0.2f, 1f);

    private final int index;

    public ObjectDrawPathEntity(int index) {
        this.index = index;
        setSize(RADIUS * 2, RADIUS * 2);
    }

    /**
     * The place of the point in its path, from 0.
     */
    public int getIndex() {
        return index;
    }

    @Override
    protected void drawShape(ShapeRenderer shapeRenderer) {
        Color color = isEnabled() ? WAITING : REACHED;
        shapeRenderer.setColor(color.r, color.g, color.b, getCurveColor().a);
        shapeRenderer.circle(getCenterX(), getCenterY(), RADIUS * getScaleX());
    }
}

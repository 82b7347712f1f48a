/*
 * Base for stages that put numbered circles on game entities. Subclasses configure it with chained
 * setters, call computeScale when no radius was given, and then call createCircle once per entity.
 * start does nothing here; each subclass overrides it with its own sequence.
 */
package com.obmebex.ai.english.numbergame;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import engine.core.base.mask.RenderMask;

import java.util.List;

/**
 * U is the concrete subclass type, so each setter can return (U) this and a chain of calls keeps
 * the subclass's own methods.
 */
public class NumberCircleBuilder<U extends NumberCircleBuilder, T extends Entity> extends GameStage {

    protected Integer value;
    /**
     * Null until setRadius is called. Subclasses fill it from computeScale before they build any
     * circle, because createCircle unboxes it.
     */
    protected Float radius;
    protected RenderMask effect;
    protected boolean enlarged = true; // default to enlarged
    protected int layer = 1;

    private static final float BASE_SIZE = 400;

    public NumberCircleBuilder(JadeWorld world) {
        super(world);
    }

    @Override
    public void execute() {

    }

    public U setEnlarged(boolean enlarged) {
        this.enlarged = enlarged;
        return (U) this;
    }

    public U setValue(int value) {
        this.value = value;
        return (U) this;
    }

    public U setLayer(int layer) {
        this.layer = layer;
        return (U) this;
    }

    public U setRadius(float radius) {
        this.radius = radius;
        return (U) this;
    }

    public U setEffect(RenderMask effect) {
        this.effect = effect;
        return (U) this;
    }

    /**
     * Centers the circle on the entity's bounds rectangle and labels it with i. When value is set,
     * every circle gets it as its z-order; otherwise each circle takes its own entity's z-order.
     */
    protected NumberCircle createCircle(T entity, int i) {
        NumberCircle circle = new NumberCircle(stage, i);
        circle.setPositionVector(entity.getBoundsRect().getCenter(new Vector2()));
        circle.setUniformScale(radius);
        circle.setEnlarged(enlarged);
        circle.setLayer(layer);
        if (value != null) {
            circle.setZOrder(value);
        } else {
            circle.setZOrder(entity.getZOrder());
        }
        if (effect != null) {
            circle.addDrawable(effect);
        }
        return circle;
    }

    public <T extends Entity> float computeScale(List<T> entities) {
        float maxWidth = 0;
        float maxHeight = 0;
        for (T entity : entities) {
            if (entity.getWidth() > maxWidth) {
                maxWidth = entity.getWidth();
            }
            if (entity.getHeight() > maxHeight) {
                maxHeight = entity.getHeight();
            }
        }

        // Example: widths 200 and 360 with heights 300 and 100, enlarged. Then 360 × 1.1 / 400 =
        // 0.99 beats 300 × 1.1 / 400 = 0.825, so the result is 0.99. An empty list gives 0.
        float scaleFactor = enlarged ? 1.1f : 1f;

        return Math.max(maxWidth * scaleFactor / BASE_SIZE, maxHeight * scaleFactor / BASE_SIZE);
    }

    /**
     * The layer the circles are drawn on (setLayer).
     */
    public U setPhase(int phase) {
        return setLayer(phase);
    }

    /**
     * The scale of the number circles (setRadius).
     */
    public U setCircleScale(float scale) {
        return setRadius(scale);
    }

    /**
     * An instruction voice the stage speaks when it begins.
     */
    @SuppressWarnings("unchecked")
    public U setInstruction(final com.obmebex.gdx.media.MediaAction instruction) {
        world.waitUntil(this::isRunning, () -> world.playMedia(instruction));
        return (U) this;
    }
}

/*
 * A stage where the learner chooses one of a group of entities by dragging it into its drop zone
 * (the DropZone kept on each entity) or by tapping it. A drop in the entity's zone goes to onDrop,
 * which takes it (onCorrect) when the zone holds the drop point and sends it back otherwise; a drop
 * on another entity of the group swaps their places (onSwap); any other drop sends it back. A taken
 * entity is reset and hidden (hideEntity) by the callback the hooks are handed; onCorrect ends the
 * stage by default. While touched, an entity grows a little (its TouchScaleHandler, kept under
 * the attribute "scale_handler").
 */
package com.obmebex.ai.english.step.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.stage.widget.DropZone;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.TouchScaleHandler;

import java.util.ArrayList;
import java.util.List;

public class DragSelectStage<T extends Entity> extends GameStage {

    /** Seconds an entity takes to go back to its place, or to another's. */
    public static final float RETURN_DURATION = 0.2F;

    private final List<T> entities;
    // Where the entity handed to onDrop was let go (a tap: its zone's landing point)
    private final Vector2 dropPoint = new Vector2();

    public DragSelectStage(JadeWorld world, List<T> entities) {
        super(world);
        this.entities = entities;
    }

    public List<T> getEntities() {
        return entities;
    }

    @Override
    public void execute() {
        begin();
    }

    /**
     * Makes every entity of the group draggable and tappable; an entity keeps the place it has now
     * as the one it goes back to (unless it has one already).
     */
    public void begin() {
        for (final T entity : new ArrayList<T>(entities)) {
            if (!entity.hasInitialPosition()) {
                entity.setInitialPosition(entity.getPosition());
            }
            entity.enableTouch();
            TouchScaleHandler scaleHandler = new TouchScaleHandler(entity.getScale() * 1.1F, 0.2F);
            entity.setAttribute("scale_handler", scaleHandler);
            entity.addTouchListener(scaleHandler);
            entity.addTouchListener(new DragListener() {
                @Override
                public void onDragStart(Entity e, float x, float y, float startX, float startY, float offsetX,
                                        float offsetY) {
                    super.onDragStart(e, x, y, startX, startY, offsetX, offsetY);
                    DragSelectStage.this.onDragStart(entity);
                }

                @Override
                public void onDragEnd(Entity e, float x, float y, float startX, float startY, float offsetX,
                                      float offsetY) {
                    super.onDragEnd(e, x, y, startX, startY, offsetX, offsetY);
                    if (isDragging()) {
                        onRelease(entity, x, y);
                    }
                }

                @Override
                public void onTouchUp(Entity e, float x, float y) {
                    super.onTouchUp(e, x, y);
                    if (!isDragging() && e.containsPoint(x, y)) {
                        onTap(entity);
                    }
                }
            });
        }
    }

    private void onRelease(final T entity, float x, float y) {
        if (!isRunning()) {
            return;
        }
        DropZone zone = zoneOf(entity);
        if (zone != null && zone.contains(x, y)) {
            dropPoint.set(x, y);
            onDrop(entity, accept(entity));
            return;
        }
        final T other = entityAt(entity, x, y);
        if (other != null) {
            onSwap(entity, other, new Runnable() {
                @Override
                public void run() {
                    resetEntity(entity);
                }
            });
            return;
        }
        sendBack(entity);
    }

    /** A tap chooses the entity as a drop on its zone's landing point would. */
    private void onTap(T entity) {
        if (!isRunning()) {
            return;
        }
        DropZone zone = zoneOf(entity);
        Vector2 landing = zone != null ? zone.getLandingPoint() : null;
        if (landing != null && zone.contains(landing.x, landing.y)) {
            dropPoint.set(landing);
            onDrop(entity, accept(entity));
        } else {
            SoundEffects.WRONG.play(world.getGame());
            resetEntity(entity);
        }
    }

    private Runnable accept(final T entity) {
        return new Runnable() {
            @Override
            public void run() {
                resetEntity(entity);
                entity.setInitialPosition(null);
                hideEntity(entity, new Runnable() {
                    @Override
                    public void run() {
                        entity.disableTouch();
                    }
                });
            }
        };
    }

    private DropZone zoneOf(T entity) {
        return entity.getBehavior(DropZone.class);
    }

    private T entityAt(T dragged, float x, float y) {
        for (T other : entities) {
            if (other != dragged && other.isVisible() && other.containsPoint(x, y)) {
                return other;
            }
        }
        return null;
    }

    private void sendBack(T entity) {
        resetEntity(entity);
        entity.moveTo(entity.getInitialPosition(), RETURN_DURATION);
    }

    /**
     * The entity was let go in its zone: taken when the zone holds the drop point, else sent back
     * with the wrong sound.
     */
    public void onDrop(T entity, Runnable runnable) {
        DropZone zone = zoneOf(entity);
        if (zone != null && zone.contains(dropPoint.x, dropPoint.y)) {
            onCorrect(entity, runnable);
        } else {
            SoundEffects.WRONG.play(world.getGame());
            sendBack(entity);
        }
    }

    /** The entity is taken: the callback resets and hides it, and the stage ends. */
    public void onCorrect(T entity, Runnable runnable) {
        runnable.run();
        finish();
    }

    /** A drag of the entity began. */
    public void onDragStart(T entity) {
    }

    /**
     * The entity was let go on another of the group: the two change places (and the places they
     * go back to); then the callback runs.
     */
    public void onSwap(T entity, T other, Runnable runnable) {
        Vector2 place = entity.getInitialPosition();
        Vector2 otherPlace = other.getInitialPosition();
        entity.setInitialPosition(otherPlace);
        other.setInitialPosition(place);
        entity.moveTo(otherPlace, RETURN_DURATION);
        other.moveTo(place, RETURN_DURATION);
        runnable.run();
    }

    /** Hides a taken entity, then runs the callback; by default it fades out. */
    public void hideEntity(T entity, final Runnable runnable) {
        entity.fadeTo(0.0F, RETURN_DURATION);
        world.delay(runnable, RETURN_DURATION);
    }

    /** Undoes a press the entity still shows (its scale handler). */
    public void resetEntity(T entity) {
        TouchScaleHandler handler = entity.getAttribute("scale_handler");
        if (handler != null) {
            handler.onTouchUp(entity, -1.0F, -1.0F);
        }
    }
}

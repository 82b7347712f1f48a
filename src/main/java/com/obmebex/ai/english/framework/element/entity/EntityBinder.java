/*
 * Geometry helpers for binding entities to each other: the centre of an entity's bounds.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySnapshot;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.touch.handler.TouchListener;

public final class EntityBinder {

    private EntityBinder() {
    }

    // The entity a binder made by of follows; the static helpers leave it unset
    private Entity bound;

    /**
     * A binder that follows the entity: where it stands when asked, wherever it has moved.
     */
    public static EntityBinder of(Entity entity) {
        EntityBinder binder = new EntityBinder();
        binder.bound = entity;
        return binder;
    }

    /**
     * The centre of the followed entity's bounds, as it stands now.
     */
    public Vector2 getPosition() {
        return getCenter(bound);
    }

    /**
     * Widens the touch area of every entity of the game's world that takes touches: by horizontal
     * on the left and right, by vertical on the top and bottom.
     */
    public static void bind(JadeGame<?, ?> game, float horizontal, float vertical) {
        JadeWorld<?, ?> world = game.getWorld();
        for (Entity entity : world.getTouchables()) {
            entity.setTouchPadding(vertical, horizontal, vertical, horizontal);
        }
    }

    /**
     * Widens the touch area of every entity within the entity that takes touches, as bind(game)
     * does for a whole world.
     */
    public static void bind(ContainerEntity entity, float horizontal, float vertical) {
        for (Entity touchable : entity.findEntities(child -> child.getComponent(TouchListener.class) != null)) {
            touchable.setTouchPadding(vertical, horizontal, vertical, horizontal);
        }
    }

    /**
     * Whether the game's world has an entity of the name.
     */
    public static boolean exists(JadeGame<?, ?> game, String name) {
        return game.getWorld() != null && game.getWorld().findEntity(name) != null;
    }

    /**
     * Widens the touch areas of the game's world as bind does, when the world is set up.
     */
    public static void setup(JadeGame<?, ?> game, float horizontal, float vertical) {
        bind(game, horizontal, vertical);
    }

    public static void prepare(JadeGame<?, ?> game, float horizontal, float vertical) {
        bind(game, horizontal, vertical);
    }

    /** Widens the touch areas of the game's world as bind does. */
    public static void align(JadeGame<?, ?> game, float horizontal, float vertical) {
        bind(game, horizontal, vertical);
    }

    /**
     * Puts the entity's centre on the centre of the place (a placeholder of the scene).
     */
    public static void bind(Entity entity, Entity place) {
        entity.setCenterPosition(place.getCenterX(), place.getCenterY());
    }

    /**
     * Puts the entity's centre on the centre of the place, as bind(entity, place).
     */
    public static void placeAt(Entity entity, Entity place) {
        bind(entity, place);
    }

    /**
     * Widens the touch area of one entity: by horizontal on the left and right, by vertical on
     * the top and bottom.
     */
    public static void bind(Entity entity, float horizontal, float vertical) {
        entity.setTouchPadding(vertical, horizontal, vertical, horizontal);
    }

    /**
     * The middle of the entity's top edge.
     */
    public static float getTopX(Entity entity) {
        return entity.getCenterX();
    }

    public static float getTopY(Entity entity) {
        return entity.getY();
    }

    public static Vector2 getCenter(Entity entity) {
        return new Vector2(entity.getCenterX(), entity.getCenterY());
    }

    public static float getCenterX(Entity entity) {
        return entity.getCenterX();
    }

    public static float getCenterY(Entity entity) {
        return entity.getCenterY();
    }

    /**
     * The place, size, scale, rotation, alpha and z order of the entity; a point of the asset
     * table given by its middle ("380c", "560c") stays a middle.
     */
    public static com.obmebex.gdx.entity.EntitySnapshot getTransform(Entity entity) {
        return new Transform(entity);
    }

    /**
     * Gives the entity the transform taken from another one; where that is a middle, the middle
     * of what the entity draws goes there.
     */
    public static void applyTransform(Entity entity, com.obmebex.gdx.entity.EntitySnapshot transform) {
        EntitySnapshot.apply(entity, transform);
        if (transform instanceof Transform && ((Transform) transform).middle) {
            com.badlogic.gdx.math.Rectangle drawn = entity.getBoundsRect();
            entity.setPosition(entity.getX() + transform.x - drawn.x - drawn.width / 2,
                    entity.getY() + transform.y - drawn.y - drawn.height / 2);
        }
    }

    /** A transform that knows whether its place is a middle point of the asset table. */
    private static final class Transform extends EntitySnapshot {
        final boolean middle;

        Transform(Entity entity) {
            super(entity);
            com.obmebex.gdx.jade.JadeAssetInfo row = entity.getScene() instanceof JadeWorld
                    ? ((JadeWorld<?, ?>) entity.getScene()).getAsset().getAssetInfo(entity.getName()) : null;
            middle = row != null && "POSITION".equals(row.Type) && row.X.endsWith("c") && row.Y.endsWith("c");
        }
    }

    /** Moves the entity so that its centre has the x. */
    public static void setCenterX(Entity entity, float centerX) {
        entity.setX(centerX - entity.getWidth() / 2);
    }

    /** Moves the entity so that its centre has the y. */
    public static void setCenterY(Entity entity, float centerY) {
        entity.setY(centerY - entity.getHeight() / 2);
    }

    /**
     * Centres the entity on a bone of the Spine entity (the skeleton stands at the Spine entity's
     * place, so the bone's world position is a world point); called each frame it follows the bone.
     */
    public static void bindToBone(com.obmebex.gdx.animation.SpineAnimationEntity source,
                                  com.esotericsoftware.spine.Bone bone, Entity entity) {
        entity.setAlignedPosition(source.getX() + bone.getWorldX(), source.getY() + bone.getWorldY());
    }


    /**
     * Where an entity stands, as its center (getCenter).
     */
    public static Vector2 positionOf(Entity entity) {
        return getCenter(entity);
    }

    /**
     * Puts the entity back at a position (where it started: its origin).
     */
    public static void bind(Entity entity, com.badlogic.gdx.math.Vector2 position) {
        entity.setPosition(position.x, position.y);
    }

    /** Puts the entity's centre on the point. */
    public static void bindTo(Entity entity, com.badlogic.gdx.math.Vector2 point) {
        entity.setCenter(point.x, point.y);
    }

    /**
     * A binder that follows the entity (of).
     */
    public static EntityBinder bind(Entity entity) {
        return of(entity);
    }

    /** Where the entity stands (its x and y), as a new vector. */
    public static Vector2 getPosition(Entity entity) {
        return entity.getPosition();
    }

    /** Puts the entity at the position (its x and y). */
    public static void setPosition(Entity entity, Vector2 position) {
        entity.setPosition(position.x, position.y);
    }

    /**
     * The entity the binder follows.
     */
    public Entity getEntity() {
        return bound;
    }
}

/*
 * Helpers that place entities in their world.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.entity.Entity;

public final class EntityUtils {

    private EntityUtils() {
    }

    /**
     * Puts the entity's centre at the point of the design area (offsets from its top-left corner).
     */
    public static void placeAt(Entity entity, float x, float y) {
        float originX = entity.getScene() instanceof com.obmebex.gdx.jade.JadeWorld
                ? ((com.obmebex.gdx.jade.JadeWorld<?, ?>) entity.getScene()).getOffsetX() : 0;
        float originY = entity.getScene() instanceof com.obmebex.gdx.jade.JadeWorld
                ? ((com.obmebex.gdx.jade.JadeWorld<?, ?>) entity.getScene()).getOffsetY() : 0;
        entity.setCenterPosition(originX + x, originY + y);
    }

    /**
     * Puts the entity's centre on the centre of the place (EntityBinder.placeAt).
     */
    public static void placeAt(Entity entity, Entity place) {
        com.obmebex.ai.english.framework.element.entity.EntityBinder.placeAt(entity, place);
    }

    /**
     * Widens the touch areas of the game's world (EntityBinder.setup).
     */
    public static void setup(com.obmebex.gdx.jade.JadeGame<?, ?> game, float horizontal, float vertical) {
        com.obmebex.ai.english.framework.element.entity.EntityBinder.setup(game, horizontal, vertical);
    }

    /**
     * Hides the entity (it stays in its world).
     */
    public static void hide(Entity entity) {
        entity.setVisibility(Entity.INVISIBLE);
    }


    /**
     * The scale at which the entity fits in a width by height box, keeping its proportions.
     */
    public static float fitScale(Entity entity, float width, float height) {
        return Math.min(width / entity.getWidth(), height / entity.getHeight());
    }

    /**
     * The numbered bones of a skeleton, prefix plus a number from first on ("pos_box1",
     * "pos_box2"...), up to the first number the skeleton has no bone for.
     */
    /**
     * Scales the entity (keeping its proportions) so that it fits the width and height.
     */
    public static void setSize(com.obmebex.gdx.entity.Entity entity, int width, int height) {
        entity.setUniformScale(entity.getScaleX() * fitScale(entity, width, height));
    }

    /**
     * The numbered anchor bones of a skeleton (findBones).
     */
    public static java.util.List<com.esotericsoftware.spine.Bone> findAnchors(com.obmebex.gdx.animation.SpineAnimationEntity entity, String prefix, int first) {
        return findBones(entity, prefix, first);
    }

    /**
     * Gets a skeleton ready to be shown later: its bones in the setup pose and its main animation
     * back at its start (resetAnimation).
     */
    public static void prepareAnimation(com.obmebex.gdx.animation.SpineAnimationEntity entity) {
        entity.resetAnimation();
    }

    public static java.util.List<com.esotericsoftware.spine.Bone> findBones(com.obmebex.gdx.animation.SpineAnimationEntity entity, String prefix, int first) {
        java.util.List<com.esotericsoftware.spine.Bone> bones = new java.util.ArrayList<>();
        for (int i = first; ; i++) {
            com.esotericsoftware.spine.Bone bone = entity.getSkeleton().findBone(prefix + i);
            if (bone == null) {
                return bones;
            }
            bones.add(bone);
        }
    }

    /**
     * The numbered bones of a skeleton, prefix plus a number from first on (findBones).
     */
    public static java.util.List<com.esotericsoftware.spine.Bone> findSpineSequence(com.obmebex.gdx.animation.SpineAnimationEntity entity, String prefix, int first) {
        return findBones(entity, prefix, first);
    }

    /**
     * Gets a skeleton ready to be shown later (prepareAnimation).
     */
    public static void prepare(com.obmebex.gdx.animation.SpineAnimationEntity entity) {
        prepareAnimation(entity);
    }

    /**
     * Scales the entity, keeping its proportions, so that it fits a width by height box.
     */
    public static void scaleToFit(Entity entity, float width, float height) {
        entity.setUniformScale(entity.getScaleX() * fitScale(entity, width, height));
    }

    /**
     * The entity turns and scales about its centre.
     */
    public static void center(Entity entity) {
        entity.setOrigin(entity.getWidth() / 2, entity.getHeight() / 2);
    }

    /**
     * Scales the entity, keeping its proportions, so that it fits the width and height (setSize).
     */
    public static void fitSize(Entity entity, int width, int height) {
        setSize(entity, width, height);
    }

    /**
     * Sets the point the entity turns and scales about, in its own coordinates.
     */
    public static void setOrigin(Entity entity, float originX, float originY) {
        entity.setOrigin(originX, originY);
    }

    /**
     * The scale at which the entity fits in a width by height box (fitScale).
     */
    public static float getFitScale(Entity entity, float width, float height) {
        return fitScale(entity, width, height);
    }
}

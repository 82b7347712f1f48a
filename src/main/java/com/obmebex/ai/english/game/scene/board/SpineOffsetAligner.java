/*
 * Makes a group of entities move along with a named node of a spine animation while the player
 * runs. Before the animation starts, each entity's vertical distance from the node is stored as a
 * property. After starting, each entity is shown and gets a follower component that tracks the
 * node and then adds back that stored distance. Running an action first clears any actions queued
 * on those entities.
 */
package com.obmebex.ai.english.game.scene.board;

import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.JadeWorld;

public class SpineOffsetAligner extends SpineAnimationPlayer {
    public static final String OFFSET_Y_KEY = "offset_y";
    private String animationName2;
    private SpineAnimationEntity animation;
    private EntityList<Entity> entities = new EntityList();
    private Bone skeleton;
    private float baseOffsetY;

    public SpineOffsetAligner(JadeWorld world, String name) {
        this(world, name, null);
    }

    private void applyOffset() {
        if (this.animationName2 == null) {
            return;
        }
        skeleton = animation.findNode(this.animationName2);
        // If the node is not found, baseOffsetY keeps its previous value (0 on first use), so
        // offsets are measured from that instead.
        if (skeleton != null) {
            baseOffsetY = animation.getY() + skeleton.getWorldY();
        }
        // remember each entity's vertical distance to the followed node
        entities.eachIndexed((entity, index, count) -> {
            entity.setProperty("offset_y", entity.getY() - baseOffsetY);
        });
    }

    private void alignEntities() {
        entities.eachIndexed((entity, index, count) -> {
            entity.setVisible(true);
            attachOffsetListener(entity);
        });
    }

    public SpineOffsetAligner setEntities(EntityList<Entity> entities) {
        this.entities = entities;
        return this;
    }

    /**
     * The entities that keep their height to the followed node (setEntities).
     */
    public SpineOffsetAligner addEntities(EntityList<Entity> entities) {
        return setEntities(entities);
    }

    public SpineOffsetAligner forEntities(EntityList<Entity> entities) {
        return setEntities(entities);
    }

    @Override
    public void start() {
        applyOffset();
        super.start();
        alignEntities();
    }

    public SpineOffsetAligner(JadeWorld world, String name, String animationName) {
        super(world, name);
        this.animation = (SpineAnimationEntity) world.findEntity(name);
        this.animationName2 = animationName;
        // The spine entity is looked up by name in the world and cast, so it must already exist
        // there as a SpineAnimationEntity.
        this.setAnimationName(SoundEffects.ALIGN);
    }

    public void attachOffsetListener(Entity entity) {
        entity.addComponent(new EntityFollower(skeleton) {
            @Override
            public void follow(Entity entity) {
                super.follow(entity);
                // After the base follower updates the entity, the stored offset is added; a y of
                // 300 with a stored offset of -40 gives 260.
                entity.setY(entity.getY() + ((Float) entity.getProperty(OFFSET_Y_KEY)).floatValue());
            }
        }.withFlags(new int[]{204}));
    }

    @Override
    public void runAction(Runnable runnable) {
        entities.eachIndexed((entity, index, count) -> {
            entity.clearActions();
        });
        super.runAction(runnable);
    }
}

/*
 * Wraps a Spine animation as a clickable eraser control. On construction it adds the wrapped
 * animation to the world, registers itself and attaches a click behaviour with the pencil_click
 * sound. Clicking plays the world's intro voice and then refreshes the interaction manager.
 */
package com.obmebex.ai.english.game.object.draw.free.entity;

import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeGame;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.core.entity.input.touch.EntityBehavior;

public class ObjectDrawFreeEraserEntity extends SpineAnimationEntity implements ClickableEntity {

    private ObjectDrawFreeWorld mWorld = ObjectDrawFreeGame.getInstance().getWorld();

    public ObjectDrawFreeEraserEntity(SpineAnimationEntity eraserEntity) {
        super(eraserEntity);
        // The source animation entity is added to the world, and this wrapper is registered
        // separately.
        mWorld.addEntity((Entity) eraserEntity);
        mWorld.addEntity(this);
        addComponent(new EntityBehavior(mWorld.findSoundByName("pencil_click"), null));
    }

    @Override
    public void onClick(Entity e) {
        mWorld.playIntroVoice();
        mWorld.getInteractionManager().refresh();
    }

    /**
     * The eraser shows while it wipes.
     */
    public void showEffect() {
        setVisibility(VISIBLE);
    }
}

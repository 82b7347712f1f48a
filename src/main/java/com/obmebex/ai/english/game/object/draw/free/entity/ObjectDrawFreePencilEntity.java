/*
 * Wraps a Spine animation as a clickable pencil that carries a drawing colour. Construction adds
 * the source animation to the world, registers the wrapper and attaches a click sound behaviour. A
 * click hands this pencil to the world's selectPencil and refreshes the interaction manager. A
 * hint plays only while the world's strokeIndex is 0.
 */
package com.obmebex.ai.english.game.object.draw.free.entity;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeGame;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.core.entity.input.touch.EntityBehavior;

public class ObjectDrawFreePencilEntity extends SpineAnimationEntity implements ClickableEntity, AnimationNames {

    private ObjectDrawFreeWorld mWorld = ObjectDrawFreeGame.getInstance().getWorld();
    /**
     * The colour is fixed at construction and read through getColor. Nothing in this class changes
     * it.
     */
    private Color color;

    public ObjectDrawFreePencilEntity(SpineAnimationEntity pencilAnimation, Color color) {
        super(pencilAnimation);
        mWorld.addEntity((Entity) pencilAnimation);
        mWorld.addEntity((Entity) this);
        this.color = color;
        addComponent(new EntityBehavior(mWorld.findSoundByName("pencil_click"), null));
    }

    @Override
    public void onClick(Entity entity) {
        mWorld.selectPencil(this);
        mWorld.getInteractionManager().refresh();
        // The hint is tied to strokeIndex being 0. Clicks at any later strokeIndex only select and
        // refresh.
        if (mWorld.strokeIndex == 0) {
            mWorld.getInteractionManager().playHint();
        }
    }

    public Color getColor() {
        return color;
    }
}

/*
 * Turns an existing sprite into a decoration that reacts to touch but always returns to where it
 * started. The constructor copies the given sprite, puts itself in the shared world in place of
 * that sprite and records its start position. A touch-down lifts it above other entities and
 * enlarges it. Ending a drag runs the wrong-answer animation, which moves it back to the recorded
 * position and scale and then re-enables it.
 */
package com.obmebex.ai.english.game.object.find.house.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.find.house.ObjectFindHouseGame;
import com.obmebex.ai.english.game.object.find.house.ObjectFindHouseWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.BaseTween;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.core.action.tween.transform.ScaleAction;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

public class ObjectFindHouseDecorationEntity extends SpriteEntity {

    private ObjectFindHouseWorld mWorld;
    /**
     * Copied with cpy() at construction, so moving the entity while dragging never changes the
     * point the wrong animation returns to.
     */
    private Vector2 mPosition;

    public ObjectFindHouseDecorationEntity(SpriteEntity entity) {
        super(entity);
        mWorld = ObjectFindHouseGame.getInstance().getWorld();
        // The world holds this copy instead of the original sprite, so this copy is the one that
        // gets the listeners below.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        mPosition = this.getPosition().cpy();
        this.addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity e, final float x, final float y) {
                mWorld.playSound("click");
                // The entity stays disabled, and the extra 100 z-order stays in place, until the
                // wrong animation's callback undoes both. The two stay balanced only when a drag
                // end follows each touch-down.
                setEnabled(false);
                setZOrder(getZOrder() + 100);

                new ScaleAction(ObjectFindHouseDecorationEntity.this).target(1.2f).duration(0.2f).start();
            }
            @Override
            public void onTouchUp(Entity e, float x, float y) {
            }
        });

        this.addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, final float x, final float y, float startX, float startY, float nowX, float nowY) {
                // Any drag end counts as wrong, whatever the drop position.
                playWrongAnimation();
            }
        });
    }

    // Shakes the decoration, moves it back to its start position and restores its scale
    private void playWrongAnimation() {
        // Disabled again here so a new touch cannot start while the shake and return are running.
        setEnabled(false);
        mWorld.playFeedback("wrong_s");
        new ActionSequence()
                .add(new ShakeAction(this).strength(5F).direction(1, 0).duration(.05F))
                .add(new MoveToAction(this).target(mPosition).duration(.3F).delay(.2F))
                .add(new ScaleAction(this).target(1F).duration(.3F).delay(.2F))
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> source) {
                        // Undoes the disable and the +100 z-order set on touch-down.
                        setEnabled(true);
                        setZOrder(getZOrder() - 100);
                    }
                }).start();
    }
}

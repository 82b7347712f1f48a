/*
 * Draggable option that keeps an item sprite matched to its own position, scale and rotation, and
 * decides on release whether the drop counts. Touch down lifts and straightens it. Touch up sends
 * the answer option to onCorrectDrop and any other to returnToStart, which reports a wrong try and
 * animates it back. A correct drop locks every option, settles this one onto its target, plays the
 * word and, after 2, asks the world for the next round. The world and asset come from the game
 * singleton when the entity is built, so the game's world must already exist.
 */
package com.obmebex.ai.english.game.object.select.equation.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.select.equation.ObjectSelectEquationAsset;
import com.obmebex.ai.english.game.object.select.equation.ObjectSelectEquationGame;
import com.obmebex.ai.english.game.object.select.equation.ObjectSelectEquationWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.BaseTween;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.gdx.core.tween.action.step.RotateToAction;
import ext.gdx.kit.motion.action.basic.ScaleToAction;

public class ObjectSelectEquationEntity extends SpriteEntity {

    private static final float DURATION_SETTLE = 0.4f;
    private static final float DURATION_REVERT = 0.5f;

    /**
     * Start position captured in the constructor; it is the target of the revert move.
     */
    private Vector2 mPosition;
    private SpriteEntity mSpriteEntity;
    private boolean mIsSettle;
    private ObjectSelectEquationWorld mWorld = ObjectSelectEquationGame.getInstance().getWorld();
    private ObjectSelectEquationAsset asset = ObjectSelectEquationGame.getInstance().getAsset();
    /**
     * Angle restored on a wrong drop, set by the world through setOriginRotation.
     */
    private float mOriginGroupRotation;

    /**
     * Built from the placeholder group, then swaps that placeholder out of the world for itself,
     * so only one of the two stays in the scene.
     */
    public ObjectSelectEquationEntity(SpriteEntity group, SpriteEntity item) {
        super(group);

        mWorld.removeEntity(group);
        mWorld.addEntity(this);
        mSpriteEntity = item;
        // Read after super(group), so it is the placeholder's position after the world's vertical
        // shift.
        mPosition = getPosition().cpy();
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                new ActionSequence()
                        .add(new ScaleToAction(ObjectSelectEquationEntity.this).scale(1.1f).duration(0.2f))
                        .add(new RotateToAction(ObjectSelectEquationEntity.this).angle(0).duration(0.2f))
                        .start();
                // The raised z order keeps the dragged option above the others; returnToStart sets
                // it back to 0.
                setZOrder(10);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // The tag is the drop target; only the option named answer can settle, and every
                // other option reverts whatever the target is.
                SpriteEntity target = (SpriteEntity) getTag();
                if (name.equals("answer")) {
                    onCorrectDrop(target);
                } else {
                    returnToStart();
                }
            }
        });

        addListener(new DragListener());
    }

    /**
     * 拖放失败返回动画
     */
    private void returnToStart() {
        mWorld.markWrong(new String[]{mWorld.currentName});
        // Disabled during the revert so it cannot be grabbed mid-animation; the sequence callback
        // re-enables it.
        setEnabled(false);
        mWorld.playFeedback("wrong_l");

        new ActionSequence()
                .add(new ScaleToAction(this).scale(1.0f).duration(0.2f))
                .add(new MoveToAction(this).to(mPosition).duration(DURATION_REVERT))
                .add(new RotateToAction(this).angle(mOriginGroupRotation).duration(DURATION_REVERT))
                .start()
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        setEnabled(true);
                        setZOrder(0);
                    }
                });
    }

    public void setInitialRotation(float rotation) {
        setRotation(rotation);
        mSpriteEntity.setRotation(rotation);
    }

    public void setOriginRotation(float rotation) {
        mOriginGroupRotation = rotation;
    }

    public boolean isSettle() {
        return mIsSettle;
    }

    /**
     * 拖放成功修改入口方法
     */
    private void onCorrectDrop(SpriteEntity sprite) {
        mWorld.showTouchAndCapture();

        mWorld.markMatch(new String[]{mWorld.currentName});

        mWorld.disableIdleTimer();
        mWorld.disableTouch();
        // Every option is disabled, not just this one, so no second drop can start during the
        // settle and the word playback.
        for (ObjectSelectEquationEntity item : mWorld.selectEntities) {
            item.setEnabled(false);
        }
        mWorld.playSound("correct");

        Vector2 position = sprite.getAnchorPosition();
        // Centres the option on the target's anchor: with anchor (400, 300) and a 200 by 100
        // option, the move goes to (300, 250).
        position.x = position.x - getWidth() / 2;
        position.y = position.y - getHeight() / 2;

        ((MoveToAction)new MoveToAction(this).to(position).duration(DURATION_SETTLE).start()).setCallback(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mIsSettle = true;
                mWorld.playSound("put");
                mWorld.playWord(mWorld.currentName);
                WordMusicBuilder builder = new WordMusicBuilder(mWorld.currentName);
                MediaAction action = builder.build(mWorld.getGame());
                mWorld.playMedia(action);
                // Two units after settling, the world moves on to the next word or finishes the
                // game.
                mWorld.schedule(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.createHintEntity();
                    }
                }, 2);
            }
        });
    }

    /**
     * After super.bind, the item sprite is aligned to this entity's anchor at 0.8 of its average
     * scale and the same rotation, then bound with the same batch; while the option is lifted to
     * 1.1, the item is at 0.88.
     */
    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        mSpriteEntity.setAlignedPosition(getAnchorPosition());
        mSpriteEntity.setUniformScale(getAverageScale() * 0.8f);
        mSpriteEntity.setRotation(getRotation());
        mSpriteEntity.draw(batch);
    }
}

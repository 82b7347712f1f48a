/*
 * Makes an existing sprite draggable toward one matching target sprite and judges where it is
 * dropped. The constructor swaps the wrapped sprite out of the shared ObjectPatchSceneWorld for
 * this entity, stores its start position and adds a touch-down listener and a drag-end listener.
 * When a drag ends the entity disables itself, then either snaps onto the target through
 * onCorrectMatch or slides back through revertToOriginal. Correct matches clear the world's hint
 * and raise matchCount, and the last match of a round hands control to the world's nextRound one
 * second later.
 */
package com.obmebex.ai.english.game.object.patch.scene.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.patch.scene.ObjectPatchSceneGame;
import com.obmebex.ai.english.game.object.patch.scene.ObjectPatchSceneWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.touch.DragTargetComponent;

public class ObjectPatchSceneEntity extends SpriteEntity {

    public static final float DURATION_SETTLE = 0.3f; // 放下的动画时长
    public static final float DURATION_REVERT = 0.15f; // 恢复原位的动画时长

    private SpriteEntity mTarget; // 对应的匹配区域
    private String mWord;
    private ObjectPatchSceneWorld mWorld;
    private int mMatchZOrder; // 放下的时候要设置的 Z 序

    public ObjectPatchSceneEntity(SpriteEntity entity, SpriteEntity target, String word) {
        super(entity);
        setZOrder(entity.getZOrder());
        mWorld = ObjectPatchSceneGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        // The copied start position is what revertToOriginal moves back to, so it is stored before
        // any drag can change the position.
        setProperty("original", getPosition().cpy());
        addComponent(new DragTargetComponent(target.getBounds()));
        addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                Tween.to(entity, 303, 0.1f).target(1.2f).start(mWorld.getTweenManager());
            }
        });
        addComponent(new DragListener() {

            // The entity is disabled before its result animation starts so it can't be picked up
            // again meanwhile; only revertToOriginal turns it back on.
            @Override
            public void onDragEnd(Entity entity, float touchX, float touchY, float touchOffsetX, float touchOffsetY, float dragDx, float dragDy) {
                // 禁用拖动
                ObjectPatchSceneEntity.this.setEnabled(false);

                Tween.to(entity, 303, 0.1f).target(1f).start(mWorld.getTweenManager());

                // 判断拖到正确位置
                if (mTarget.overlaps(entity)) {
                    onCorrectMatch();
                } else {
                    revertToOriginal();
                }
            }

        });

        // mTarget is set after the listeners are added; they read it only when a drag ends, by
        // which time the constructor has finished.
        mTarget = target;
        mWord = word;
        // Taking the target's Z order means a settled entity draws at the same depth as its
        // target.
        mMatchZOrder = target.getZOrder();
    }

    /**
     * 错误位置，退回原位
     */
    private void revertToOriginal() {
        mWorld.playSound("wrong_s");
        moveTo((Vector2) getProperty("original"), DURATION_REVERT);
        // Re-enabling happens at once, not when the DURATION_REVERT tween finishes.
        setEnabled(true);
    }

    private void onCorrectMatch() {
        mWorld.hintActive = false;
        mWorld.resetHint();
        mWorld.playSound("correct");

        // 正确位置，吸附上去
        moveTo(mTarget.getPosition(), DURATION_SETTLE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // After the snap completes the entity takes the target's Z order and stays
                // disabled, so a matched piece can't be dragged off again.
                setZOrder(mMatchZOrder);
                setEnabled(false);
                // 播放正确特效
                mWorld.showCorrect(ObjectPatchSceneEntity.this, new Runnable() {
                    public void run() {}
                });
            }
        });

        // 读单词
        mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mWord).build(mWorld.getAsset())});

        // 是否结束
        mWorld.matchCount++;
        // The round ends once matchCount reaches the count for roundIndex; e.g. with
        // roundMatchCounts[roundIndex] equal to 3, the third correct drop disables touch and calls
        // nextRound one second later.
        if (mWorld.matchCount >= mWorld.roundMatchCounts[mWorld.roundIndex]) {
            mWorld.disableInput();
            mWorld.runLater(new Runnable() {
                @Override
                public void run() {
                    mWorld.nextRound();
                }
            }, 1.0f);
        }
    }

    public SpriteEntity getTarget() {
        return mTarget;
    }

}

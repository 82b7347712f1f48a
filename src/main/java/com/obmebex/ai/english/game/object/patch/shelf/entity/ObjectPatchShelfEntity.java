/*
 * A draggable puzzle piece for the shelf game that registers itself with the world, raises its
 * draw order while held and, on release, checks overlap with its target sprite. A miss slides it
 * back to where the touch began. A hit locks it, plays word audio, slides it onto the target's
 * anchor, plays effect animations and advances the world's choice count, ending the round after
 * three. Input stays locked from release until either slide finishes. The same 1000000 draw-order
 * offset is added on touch down and removed in both slide callbacks.
 */
package com.obmebex.ai.english.game.object.patch.shelf.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.patch.shelf.ObjectPatchShelfGame;
import com.obmebex.ai.english.game.object.patch.shelf.ObjectPatchShelfWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

/**
 * 拼图实体
 */
public class ObjectPatchShelfEntity extends SpineAnimationEntity {

    // 正确还原的时间
    public final static float DURATION_SETTLE = 0.3f;
    // 错误还原的时间
    public final static float DURATION_REVERT = 0.15f;

    /**
     * The word marked in the world and spoken when this piece lands on its target.
     */
    private String mWord;
    private ObjectPatchShelfWorld mWorld;
    /**
     * Sprite whose overlap decides the answer; on a correct drop it is made visible and its anchor
     * is the landing point.
     */
    private SpriteEntity mTarget;
    /**
     * Copy of the position at touch down, used as the return point for a wrong drop; it is null
     * until the first touch.
     */
    private Vector2 mPosition;
    private float mScale;

    /**
     * 
     * @param profile
     *            实体素材
     * @param target
     *            对应的目标拼图
     */
    public ObjectPatchShelfEntity(AnimationAsset profile, SpriteEntity target, String word, float scale) {
        super(new SpineAnimationEntity(0, 0, profile));
        mWorld = ObjectPatchShelfGame.getInstance().getWorld();
        // The piece adds itself to the world while it is being built, so each instance is
        // registered once, at creation.
        mWorld.addEntity(this);
        mTarget = target;
        mWord = word;
        mScale = scale;
        setAnimation("idle", true);
        play();
        // 轮廓光
        addComponent(new EntityColor(1.2f, mScale, 0.2f, 0.2f));
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                // 提高Z值
                mPosition = getPosition().cpy();
                setZOrder(getZOrder() + 1000000);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });
        
        addListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float diffX, float diffY) {
                // Locked here and unlocked only in a slide callback, so no other drop is handled
                // while a piece is animating.
                mWorld.lockInput();
                // 检查拼接正误
                if (mTarget.overlaps(ObjectPatchShelfEntity.this)) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });
    }

    /**
     * Slides back to mPosition, so it depends on onTouchDown having run for this drag.
     */
    private void onWrongAnswer() {
        mWorld.playFeedback("wrong_s");
        // 归位动画
        Tween.to(this, 210, DURATION_REVERT)
        .target(mPosition.x, mPosition.y)
        .start(mWorld.getTweenManager())
        .setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.unlockInput();
                // 还原Z值
                setZOrder(getZOrder() - 1000000);
            }
        });
    }

    private void onCorrectAnswer() {
        mWorld.onCorrectMatch();
        // 记住不能回头
        setTouchable(false);
        // 音效
        mWorld.playSound("correct");
        mWorld.markWord(mWord);
        // 正确发声
        if (mWorld.choiceIndex + 1 >= 3 && mWorld.roundIndex + 1 >= 3) {
            mWorld.playMedia(
                    new WordMusicBuilder(mWord).build(mWorld.getMediaContext())
                    );
        } else {
            mWorld.playMedia(
                    new AudioSequence(
                            new WordMusicBuilder(mWord).build(mWorld.getMediaContext()),
                            AiEffects.rightCueList.pick(mWorld.getMediaContext())
                        )
                    );
        }
        mWorld.lightAnimation.setPositionVector(mTarget.getAnchorPosition());
        Tween.to(this, 210, DURATION_SETTLE)
        .target(mTarget.getAnchorPosition().x, mTarget.getAnchorPosition().y)
        .setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mTarget.setVisibility(INVISIBLE);
                // 还原Z值
                setZOrder(getZOrder() - 1000000);
                setAnimation("effect2");
                // The listener removes itself and loops idle again, so effect2 plays once per
                // match.
                addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        clearAnimationListeners();
                        setAnimation("idle", true);
                        play();
                    }
                });
                play();

                // 粒子效果
                mWorld.playSound("puzzle_2");
                mWorld.unlockInput();
                mWorld.lightAnimation.setVisibility(VISIBLE);
                mWorld.lightAnimation.stop();
                mWorld.lightAnimation.setAnimation("effect");
                // The light sits on the target anchor set before the slide; its visibility is 0
                // while effect plays and goes back to 1 once it completes.
                mWorld.lightAnimation.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {
                        mWorld.lightAnimation.stop();
                        mWorld.lightAnimation.setVisibility(INVISIBLE);
                    }
                });
                mWorld.lightAnimation.play();
            }
        })
        .start(mWorld.getTweenManager());

        // Counted right after the slide starts, not when it ends, so onRoundComplete may run while
        // this piece is still moving; for example, the third match takes choiceIndex from 2 to 3.
        mWorld.choiceIndex += 1;
        if (mWorld.choiceIndex >= 3) {
            mWorld.onRoundComplete();
        }
    }

    public SpriteEntity getTarget() {
        return mTarget;
    }
}

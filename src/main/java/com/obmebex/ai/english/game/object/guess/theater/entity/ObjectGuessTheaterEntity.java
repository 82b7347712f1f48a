/*
 * Implements a draggable Spine answer choice for the theater guessing game. The constructor takes
 * over an existing scene entity: it swaps that entity out of the world for this wrapper and
 * remembers its starting position. A tap plays a sound and raises the z-order. Releasing a drag
 * disables input and compares mName with the world's correctName. A match freezes every entity,
 * plays the feedback audio, animates the others and runs a two-stage stamp; a mismatch records a
 * mistake, wobbles, and moves back home before input returns.
 */
package com.obmebex.ai.english.game.object.guess.theater.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.guess.theater.ObjectGuessTheaterGame;
import com.obmebex.ai.english.game.object.guess.theater.ObjectGuessTheaterWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.effect.WobbleAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;

public class ObjectGuessTheaterEntity extends SpineAnimationEntity {

    public String mName;

    private static final float WOBBLE_ANGLE = 10;

    private static final float DURATION_FAIL = 0.5f;

    /**
     * Resolved at field initialisation, before the constructor body runs, so the game singleton
     * must already hold its world when an entity is built.
     */
    private ObjectGuessTheaterWorld mWorld = ObjectGuessTheaterGame.getInstance().getWorld();

    private String mAdjustedVoiceName;

    private float orgX, orgY;

    public ObjectGuessTheaterEntity(SpineAnimationEntity entity, String name) {
        super(entity);
        // The wrapped entity is removed and this wrapper added, so only the wrapper is drawn and
        // gets touch and drag events.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);

        mName = name;
        // The position at construction time; a wrong drop moves the entity back here.
        orgX = getX();
        orgY = getY();
        setVisibility(INVISIBLE);
        setZOrder(105);
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("tap");
                // 106 lifts the touched entity above the resting 105 so it draws on top while
                // dragged; only the wrong-answer path resets it to 105.
                setZOrder(106);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });
        addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float startX, float startY, float drawX, float drawY, float x, float y) {
                // On the wrong path the move callback re-enables input; the correct path never
                // does so here.
                mWorld.disableInput();

                // correct
                if (mName.equals(mWorld.correctName)) {
                    // Called as mName.equals, so mName must not be null, while a null correctName
                    // just counts as wrong.
                    ObjectGuessTheaterEntity.this.playCorrectFeedback();

                } else {
                    // wrong
                    ObjectGuessTheaterEntity.this.playWrongFeedback();

                    // 层级归位
                    (new MoveToAction(entity)).to(orgX, orgY).duration(DURATION_FAIL).start().setCallback(new ActionCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            mWorld.enableInput();
                            setZOrder(105);
                        }
                    });
                }
            }
        });
    }

    private void playWrongFeedback() {
        // The world is told the correct name, not the name of the dropped entity.
        mWorld.onAnswerWrong(new String[]{mWorld.correctName});

        mWorld.getGame().recordMistake();
        mWorld.playOutroAudio();
        addAction(new WobbleAction(1, WOBBLE_ANGLE).setDuration(DURATION_FAIL));
    }

    private void playCorrectFeedback() {
        // Every entity in the world, this one included, is disabled, so no new drag can start
        // during the celebration.
        for (ObjectGuessTheaterEntity entity : mWorld.entities) {
            entity.setEnabled(false);
        }

        mWorld.showTouchAndCapture();

        mWorld.onAnswerCorrect(new String[]{mWorld.correctName});

        // 播放正确音效
        mWorld.playSound("correct");

        mWorld.playWord(mName);

        // 播放正确句子
        mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mName).build(mWorld.getGame())});

        // 让所有播放⾃自⼰己的动画
        setPositionVector(getPosition());
        // Only the other entities start their animations; this one is left as it is.
        for (SpineAnimationEntity entity : mWorld.entities) {
            if (entity != this) {
                entity.play();
            }
        }

        // 贴星星
        Vector2 targetPos = getPosition().cpy();
        targetPos.x = targetPos.x + getWidth() / 4.0f;
        targetPos.y = targetPos.y + getHeight() / 5.0f;

        mWorld.stamp.setPositionVector(targetPos);
        mWorld.stamp.setVisibility(VISIBLE);
        mWorld.stamp.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                // Removing the listener first stops the completion of effect_2 from re-entering
                // this callback and replaying the sequence.
                mWorld.stamp.removeAnimationListeners();

                // The stamp sound comes 0.3 s after the callback runs, while effect_2 plays.
                mWorld.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.playSound("stamp");
                    }
                }, 0.3f);

                mWorld.stamp.setAnimation("effect_2");
                mWorld.stamp.play();

                // The tween is registered with the world's tween manager, and its TweenCallback
                // asks the world whether to show the skip.
                Tween.to(mWorld.stamp, 400, 0.25f).target(0.0f).delay(0.6666667f).start(
                        mWorld.getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        mWorld.shouldShowSkip();
                    }
                });
            }
        });
        mWorld.stamp.play();

    }

    public String getName() {
        return mName;
    }

    public void setAdjustedVoiceName(String voiceName) {
        mAdjustedVoiceName = voiceName;
    }
}

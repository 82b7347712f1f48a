/*
 * Draggable answer option for the listen-and-order game: a Spine animation the player drags onto
 * one of the world's target boxes. Clicking brings it to the front, frees any box it was sitting
 * in and enlarges it. Ending a drag picks the nearest unfilled box it overlaps, or sends it back
 * to its start. Placing it marks the box filled, compares the box's answer with this option's
 * word, plays audio and tweens the option into the box. returnHomeThen undoes that pairing and
 * restores the home scale, so the shared isFilled flag keeps one option per box.
 */
package com.obmebex.ai.english.game.object.listen.order.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.tween.EntityTweens;
import com.obmebex.ai.english.game.object.listen.order.ObjectListenOrderGame;
import com.obmebex.ai.english.game.object.listen.order.ObjectListenOrderWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;

/**
 * 可被拖动的选项
 *
 */
public class SelectionEntity extends SpineAnimationEntity {
    /**
     * Scale used inside a target box. placeInTarget tweens to it and then records it in
     * staticScale.
     */
    private static final float SCALE_IN_TARGET_BOX = .12f;
    private static final int Z_ORDER_SELECTION = 10;
    /**
     * Applied on click so the picked-up option draws above options resting at Z_ORDER_SELECTION.
     */
    private static final int Z_ORDER_MOVING = 20;
    public String word;

    /**
     * Resting scale that the click tween enlarges by 1.2, so 0.18 becomes 0.216. It is set to 0.12
     * after entering a box and 0.18 after returning home, and holds Java's default 0 until
     * something assigns it.
     */
    public float staticScale;
    private Vector2 originalPosition;
    /**
     * The box this option currently fills, or null. It is cleared on click and on return so that
     * box's isFilled flag is released.
     */
    public TargetBoxEntity destinationEntity;
    private boolean isMatched;
    /**
     * Read from the game singleton when the option is constructed, so the world must exist before
     * any option is created.
     */
    private ObjectListenOrderWorld world = ObjectListenOrderGame.getInstance().getWorld();

    public SelectionEntity(AnimationAsset asset, Vector2 position, String word) {
        super(asset);
        // Copied so later changes to the caller's vector don't move the spot that returnHome goes
        // back to.
        this.originalPosition = position.cpy();
        this.word = word;
        isMatched = false;
        setPositionVector(position);
        setZOrder(Z_ORDER_SELECTION);
        setAnimation("idle", true);
        play();

        addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                setZOrder(Z_ORDER_MOVING);
                // Picking up an option that sits in a box frees that box, so the box can be chosen
                // again when the drag ends.
                if (destinationEntity != null) {
                    destinationEntity.isFilled = false;
                    destinationEntity = null;
                }
                EntityTweens.scaleTo(SelectionEntity.this, staticScale * 1.2f, .2f).start(world.getEntityTweenManager());
                world.playSound("click_2");
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });
        addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float dx, float dy, float velocityX, float velocityY) {
                // 判断放到哪个目标框
                TargetBoxEntity destinationEntity = null;
                // Among the boxes this option overlaps, keep the unfilled one whose anchor is
                // closest to this option's anchor. For example, overlapping two free boxes at
                // distances 40 and 25 picks the second.
                float distance = Float.MAX_VALUE;
                for (TargetBoxEntity box : world.targetBoxes) {
                    if (box.overlaps(SelectionEntity.this)) {
                        Vector2 center = getAnchorPosition().cpy();
                        float tempDistance = center.dst(box.getAnchorPosition());
                        if (!box.isFilled && (tempDistance < distance)) {
                            destinationEntity = box;
                            distance = tempDistance;
                        }
                    }
                }

                // No free overlapping box means the drop missed, so the option slides back without
                // the bounce effect.
                if (destinationEntity != null) {
                    placeInTarget(destinationEntity);
                } else {
                    returnHome(false);
                }
            }
        });
    }

    /**
     * Adds a light_answer sprite at the filled box's position at z order 3. It reads
     * destinationEntity when called, so it must run after placeInTarget has set it.
     */
    private void showLightAnswer() {
        Entity lightAnswer = new SpriteEntity(world.getAsset().findTexture("light_answer"));
        lightAnswer.setAlignedPosition(this.destinationEntity.getPosition());
        lightAnswer.setZOrder(3);
        this.world.addEntity(lightAnswer);
    }

    public boolean isMatched() {
        return isMatched;
    }

    /**
     * 返回初始位置
     */
    public void returnHome(boolean withEffect) {
        returnHomeThen(withEffect, null);
    }

    private void placeInTarget(TargetBoxEntity destinationEntity) {
        // Input is turned off during placement. Only returnHomeThen calls enable() again.
        disable();
        world.removeHintEntity();
        // 判断是否正确
        isMatched = destinationEntity.getAnswer().equals(word);
        // 播放文字
        if (isMatched) {
            // A correct drop adds the answer word to the world and plays the intro audio. A wrong
            // drop only speaks the box's answer.
            world.addWord(new String[]{destinationEntity.getAnswer()});
            world.playIntroAudio();
        } else {
            world.playSounds(new String[]{destinationEntity.getAnswer()});
        }
        // 移动入框并变小
        destinationEntity.isFilled = true;
        // Set here so that returnHomeThen and showLightAnswer know which box to use.
        this.destinationEntity = destinationEntity;
        AnimationSequence sequence = new AnimationSequence();
        // The put_fx sound comes first, then a 0.3 s move to the box's position and a 0.3 s shrink
        // to SCALE_IN_TARGET_BOX.
        sequence.addFirst(world.createSound("put_fx"));
        sequence.add(EntityTweens.moveTo(this,
                destinationEntity.getPosition(), .3f));
        sequence.add(EntityTweens.scaleTo(this, SCALE_IN_TARGET_BOX, .3f));
        sequence.append(Tween.set(this, 603).target(10.0F));

        // Runs when the sequence ends: it recreates the hint and records the in-box scale. On TV
        // launches it also sends a wrong answer straight home and, while canPlay is true, requests
        // audio "a", clearing canPlay until afterPlay's callback sets it back.
        sequence.thenRun(() -> {
            world.createHintEntity();
            staticScale = SCALE_IN_TARGET_BOX;
            if (LaunchConfig.launchType == LaunchType.TV) {
                if (!isMatched) {
                    this.returnHome(false);
                    if (world.canPlay) {
                        world.canPlay = false;
                        world.afterPlay(() -> world.canPlay = true);
                        world.getAudioAction("a");
                    }
                }
            }
        }).start(world.getTweenManager());
        // 显示正确答案
        if (isMatched) {
            // The highlight appears after 0.3 s, the same length as the move tween.
            world.runAfter(() -> showLightAnswer(), .3f);
        }
    }

    /**
     * 返回后执行某事件
     *
     * @param withEffect 带特效返回
     */
    public void returnHomeThen(boolean withEffect, Runnable runnable) {
        // 从答案框中拿走
        if (destinationEntity != null) {
            // Leaving a box speaks that box's answer and frees the box for other options.
            world.playSounds(new String[]{destinationEntity.getAnswer()});
            destinationEntity.isFilled = false;
            destinationEntity = null;
        }
        AnimationSequence sequence = new AnimationSequence();
        // Tweens to the home scale of 0.18 over 0.3 s, before the option moves.
        sequence.add(EntityTweens.scaleTo(this, .18f, .3f));
        if (withEffect) {
            // withEffect bounces the option to its start position; otherwise it slides there in
            // 0.3 s.
            sequence.append(EntityTweens.bounceTo(this, originalPosition, .9f, 50f, .2f, 0f));
        } else {
            sequence.append(EntityTweens.moveTo(this, originalPosition, .3f));
        }
        sequence.append(Tween.set(this, 603).target(10.0F));

        // After the tweens, this stores the scale, runs the caller's action and only then calls
        // enable(), so the option can't be grabbed while it is returning.
        sequence.thenRun(() -> {
            staticScale = .18f;
            if (runnable != null) {
                runnable.run();
            }
            enable();
        }).start(world.getTweenManager());
    }
}

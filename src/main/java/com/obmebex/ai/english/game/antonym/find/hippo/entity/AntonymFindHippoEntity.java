/*
 * Wraps a scene hippo in a new entity that takes its place in the world, with two hidden side
 * animations driven by round state shared with AntonymFindHippoWorld. The constructor swaps this
 * entity in for the original, builds the left and right side drawables and routes touches to
 * handleTouch. The talk, effect, idle and reset methods then pick one side by position, and
 * handleTouch turns a tap into a right or wrong answer for the current round.
 */
package com.obmebex.ai.english.game.antonym.find.hippo.entity;

import com.obmebex.ai.english.game.antonym.find.hippo.AntonymFindHippoGame;
import com.obmebex.ai.english.game.antonym.find.hippo.AntonymFindHippoWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.event.EntityAction;

public class AntonymFindHippoEntity extends SpineAnimationEntity {

    public static final int LEFT = 0;

    public static final int RIGHT = 1;

    /**
     * Every world call here, including skinName, optionNames, answerNames and roundIndex, goes
     * through this one shared world instance.
     */
    private AntonymFindHippoWorld mWorld = AntonymFindHippoGame.getInstance().getWorld();
    private SpineAnimationEntity leftDrawable;
    private SpineAnimationEntity rightDrawable;

    public AntonymFindHippoEntity(SpineAnimationEntity entity, AnimationAsset leftAsset, AnimationAsset rightAsset) {
        super(entity);

        // This entity is added and the passed-in entity removed, so the world holds this wrapper
        // in the original's place.
        mWorld.addEntity(this);
        mWorld.removeEntity(entity);

        leftDrawable = new SpineAnimationEntity(leftAsset);
        mWorld.addEntity(leftDrawable);
        // Both side drawables start at alpha 0 but already loop idle with the world's skin.
        leftDrawable.setAlpha(0);
        leftDrawable.setSkin(mWorld.skinName);
        leftDrawable.setAnimation("idle", true);
        leftDrawable.play();

        rightDrawable = new SpineAnimationEntity(rightAsset);
        mWorld.addEntity(rightDrawable);
        rightDrawable.setAlpha(0);
        rightDrawable.setSkin(mWorld.skinName);
        rightDrawable.setAnimation("idle", true);
        rightDrawable.play();

        // Every touch on this entity goes to handleTouch with the event's position and
        // coordinates.
        addEntityAction(new EntityAction() {
            @Override
            public void onAction(Entity entity, int position, float x, float y, float deltaX, float deltaY) {
                handleTouch(position, x, y);
            }
        });
        
    }

    /**
     * 绑定左右两侧图片
     */
    public void setPicNames() {
        // Calls setAttachment for the left_pic and right_pic names, passing the skeleton of the
        // matching side drawable.
        setAttachment("left_pic", "left_pic", leftDrawable.getSkeleton());
        setAttachment("right_pic", "right_pic", rightDrawable.getSkeleton());
    }

    /**
     * 播放Talk动画
     */
    public void playTalk(int position) {
        // Position 1 drives leftDrawable and any other value drives rightDrawable; the same test
        // is used in playEffect, resetIdle and playTalkOnce.
        if (position == 1) {
            // Uses addAnimation, where playTalkOnce uses setAnimationOnce.
            leftDrawable.addAnimation("talk", true);
            leftDrawable.play();
        } else {
            rightDrawable.addAnimation("talk", true);
            rightDrawable.play();
        }
    }

    /**
     * 播放效果动画
     */
    public void playEffect(int position) {
        if (position == 1) {
            leftDrawable.addAnimationOnce("effect2");
            leftDrawable.play();
        } else {
            rightDrawable.addAnimationOnce("effect2");
            rightDrawable.play();

        }
    }

    public void resetIdle(int position) {
        if (position == 1) {
            // Tracks are cleared first, so any talk or effect animation left on this side is
            // dropped before looping idle again.
            leftDrawable.clearTracks();
            leftDrawable.setSkin(mWorld.skinName);
            leftDrawable.setAnimation("idle", true);
            leftDrawable.play();
        } else {
            rightDrawable.clearTracks();
            rightDrawable.setSkin(mWorld.skinName);
            rightDrawable.setAnimation("idle", true);
            rightDrawable.play();
        }
    }

    public void playTalkOnce(int position) {
        if (position == 1) {
            leftDrawable.setAnimationOnce("talk");
            leftDrawable.play();
        } else {
            rightDrawable.setAnimationOnce("talk");
            rightDrawable.play();
        }
    }

    public void setLeftAnimation(AnimationAsset asset) {
        // After new animation data is set, the skin and the looping idle are applied again;
        // setRightAnimation does the same.
        leftDrawable.setAnimationData(new AnimationFrames(asset));
        leftDrawable.setSkin(mWorld.skinName);
        leftDrawable.setAnimation("idle", true);
        leftDrawable.play();
    }

    public void setRightAnimation(AnimationAsset asset) {
        rightDrawable.setAnimationData(new AnimationFrames(asset));
        rightDrawable.setSkin(mWorld.skinName);
        rightDrawable.setAnimation("idle", true);
        rightDrawable.play();
    }

    public void handleTouch(int position, float x, float y) {
        // Only touches whose position equals RIGHT are scored; any other position is ignored.
        if (position == RIGHT) {
            // 点中左图为1，否则为0
            int answer;
            if (hitTest("bb_left_pic", x, y)) {
                answer = 1;
            } else {
                answer = 0;
            }
            // For example, a tap inside bb_left_pic gives answer 1, so optionNames[roundIndex][1]
            // is compared with answerNames[roundIndex].
            if (mWorld.optionNames[mWorld.roundIndex][answer].equals(mWorld.answerNames[mWorld.roundIndex])) {
                mWorld.onAnswerCorrect(answer);
            } else {
                // Passes whether the tap was left of the world's center; with width 1200, a tap at
                // x 300 passes true.
                mWorld.onAnswerWrong(x < (mWorld.getWidth() / 2));
            }
        }
    }
}

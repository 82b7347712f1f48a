/*
 * Drives one falling drop in the music speaking game. The caller sets its index, whether it is a
 * match and its arrival time, then calls `scheduleArrival`. That schedules the entry tween so the
 * drop reaches its placed position at the arrival time and is marked active. Without further input
 * it then falls another 600 units and removes itself. `playMatchFeedback` cuts this short: it
 * stops the tweens, notifies the world, lights up the matching chair, plays a highlight and
 * removes the drop. The timer and the entry tween can be paused and resumed separately.
 */
package com.obmebex.ai.english.game.object.speak.music.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicGame;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicWorld;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.action.task.CancellableTask;

public class DropEntity extends SpineAnimationEntity {

    private ObjectSpeakMusicWorld world;
    /**
     * Which chair this drop belongs to; it is passed to `world.playChairRight` when the drop is
     * matched.
     */
    private int index;
    private boolean isMatch;
    private CancellableTask taskTimer;
    private float arriveTime;
    private float beforeArriveTime;
    private Tween dropTween;

    public DropEntity(AnimationAsset asset) {
        super(asset);
        world = ObjectSpeakMusicGame.getInstance().getWorld();

    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * True from the start of the entry tween until `finish`; the surrounding game reads it through
     * `isActive`.
     */
    private boolean isActiveForAsr;

    public boolean isActive() {
        return isActiveForAsr;
    }

    /**
     * Chains the two motions: the entry tween's callback starts the fall, and the fall's callback
     * removes the drop.
     */
    private void startArrival() {
        isActiveForAsr = true;
        playEntryTween(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                dropWithCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        finish();
                    }
                });
            }
        });
    }

    private void dropWithCallback(TweenCallback callback) {
        Vector2 registerPosition = this.getPosition().cpy();
        Vector2 dropPosition = this.getPosition().cpy().add(0, 600);
        TweenFactory.move(this, 2, registerPosition, dropPosition).ease(Linear.INOUT).start(world.getTweenManager())
                .setCallback(callback);
    }

    private void playEntryTween(TweenCallback callback) {
        setVisibility(VISIBLE);

        // The drop starts 800 units away from its placed position and moves onto it over
        // `beforeArriveTime` seconds.
        Vector2 startPos = this.getPosition().cpy().sub(0, 800);
        Vector2 endPos = this.getPosition().cpy();

        // Only this entry tween is stored, so `pauseTween` and `resumeTween` affect it and not the
        // later fall.
        this.dropTween = TweenFactory.move(this, beforeArriveTime, startPos, endPos).ease(Linear.INOUT)
                .start(world.getTweenManager()).setCallback(callback);
    }

    private void handleResult() {
        if (isMatch) {
            playMatchFeedback();
        } else {
            playMissDrop();
        }

    }

    public void playMatchFeedback() {

        // `stopAllTweens` runs before the sequence so the entry or fall motion no longer moves the
        // drop during the highlight.
        world.onDropMatched();
        stopAllTweens();
        ActionSequence seq = new ActionSequence();
        seq.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                world.playChairRight(DropEntity.this.index);
            }
        }));

        seq.add(new MoveAction(world.getStageTweenManager(), createHighlightTimeline()));

        seq.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

                finish();

            }
        });

        seq.start();
    }

    private Timeline createHighlightTimeline() {

        Timeline timeline = Timeline.createSequence();

        timeline.push(
                Tween.to(this, 303, .2F).target(.2F)).repeatYoyo(1, 0);

        return timeline;
    }

    /**
     * Shared end point for the fall, the miss drop and the match feedback: it clears the active
     * flag, then removes the drop from the world.
     */
    private void finish() {
        isActiveForAsr = false;
        world.removeEntity(DropEntity.this);
    }

    private void playMissDrop() {

        Vector2 start = this.getPosition().cpy();
        Vector2 dest = this.getPosition().cpy().add(0, 600);
        Tween tween = TweenFactory.move(this, 2, start, dest).ease(Linear.INOUT).start(world.getTweenManager());
        tween.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                finish();
            }
        });

    }

    /**
     * Stops the moves of the drop where it is.
     */
    private void stopAllTweens() {
        world.getTweenManager().killTarget(this);
    }

    public void pauseTimer() {
        // `taskTimer` is only set by `scheduleArrival`, so that must be called first.
        taskTimer.pause();
    }

    public void pauseTween() {
        if (dropTween!=null) dropTween.pause();
    }


    public void scheduleArrival() {
        // the entry tween starts early so that it ends at arriveTime
        beforeArriveTime = 80F / 30;
        float delayForTime = arriveTime - beforeArriveTime;
        taskTimer = world.schedule(new Runnable() {
            @Override
            public void run() {
                startArrival();
            }
        }, delayForTime);
    }

    public void resumeTimer() {
        taskTimer.resume();
    }

    public void resumeTween() {
        if (dropTween!=null) dropTween.resume();
    }

    /**
     * Must be set before `scheduleArrival`, which reads it once to compute the delay.
     */
    public void setArriveTime(float seconds) {
        arriveTime = seconds;
    }

    private boolean isSavedScreenshot;

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // One screenshot per drop, taken when it first passes the world's middle band. For a world
        // height of 1080, that is any y between 490 and 590.
        if (GameSettings.screenshotEnabled && !isSavedScreenshot) {
            if (this.getY() > world.getWorldHeight() / 2 - 50 && this.getY() < world.getWorldHeight() / 2 + 50) {
                world.captureScreenshotOnce();
                isSavedScreenshot = true;
            }
        }
    }
}

/*
 * Plays a list of animations on one Spine entity one after another, each without looping, and can
 * then switch to a looping animation. Each playNext call installs a completion listener that
 * either starts the next name or, after the last one, starts the loop and notifies the caller's
 * listener. index is progress shared across these calls and is set back to zero only by reset.
 */
package com.obmebex.ai.english.framework.animation;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;

/**
 * 依次播放一组Spine动画，播完后可循环播放指定的动画
 */
public class SpineSequencePlayable implements Playable {
    private String[] animations;
    private int index;
    private SpineAnimationEntity spine;
    private AnimationListener listener;
    private String loopAnimation;

    public SpineSequencePlayable(SpineAnimationEntity spine, String[] animations, String loopAnimation) {
        this.spine = spine;
        this.animations = animations;
        this.loopAnimation = loopAnimation;
    }

    private void playNext() {
        // index advances before completion fires, so isFinished becomes true as soon as the last
        // name starts.
        spine.playMain(this.animations[index++], false);
        spine.play();
        spine.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity e) {
                if (isFinished()) {
                    if (hasLoop()) {
                        // The loop starts before the listener is told, so the entity is already
                        // looping when the caller reacts.
                        playLoop();
                    }
                    if (listener != null) {
                        listener.onComplete(e);
                    }
                } else {
                    playNext();
                }
            }
        });
    }

    @Override
    public void play() {
        // Spine state is reset here but index is not, so reset must be called before a finished
        // sequence is played again.
        spine.clearTrack(0);
        if (hasAnimations()) {
            playNext();
        } else {
            if (hasLoop()) {
                playLoop();
            }

            if (listener != null) {
                listener.onComplete(spine);
            }
        }
    }

    private boolean hasLoop() {
        return loopAnimation != null;
    }

    private boolean hasAnimations() {
        return animations != null && animations.length > 0;
    }

    private boolean isFinished() {
        return hasAnimations() && index >= animations.length;
    }

    private void playLoop() {
        if (loopAnimation != null) {
            spine.playMain(loopAnimation, true);
            spine.play();
        }
    }

    @Override
    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void reset() {
        this.index = 0;
    }
}

/*
 * A Spine character that talks: speak plays a voice clip and, while it plays, plays talk
 * animations one after another on their own track over whatever the character's main track shows
 * (getTalkAnimationName picks each: continuous ones when the character has them, otherwise a short
 * one first and long ones after it). When the clip ends or is stopped the talk track is
 * cleared and the callback runs once. Clips played through a TalkingAssetListener are released
 * from their asset when they end (handleAssetEvent). The actor takes one click listener at a time.
 */
package com.obmebex.ai.english.lesson.actor;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.component.Component;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;

public abstract class TalkingActor extends SpineAnimationEntity {

    /**
     * The track the talk animations play on, above the main track 0.
     */
    public static final int TALK_TRACK = 1;

    private String[] continuousTalkAnimations = new String[0];
    private String[] shortTalkAnimations = new String[0];
    private String[] longTalkAnimations = new String[0];

    private MediaAction speech;
    private int talkCount;

    public TalkingActor(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public void setContinuousTalkAnimations(String[] animations) {
        continuousTalkAnimations = animations;
    }

    public void setShortTalkAnimations(String[] animations) {
        shortTalkAnimations = animations;
    }

    public void setLongTalkAnimations(String[] animations) {
        longTalkAnimations = animations;
    }

    /**
     * Plays the clip with talk animations and runs onComplete (may be null) when it ends or is
     * stopped. A clip already being spoken is stopped first.
     */
    public void speak(final MediaAction action, final Runnable onComplete) {
        if (speech != null && speech.isPlaying()) {
            speech.stop();
        }
        speech = action;
        action.addListener(new MediaListener() {
            private boolean ended;

            @Override
            public void onComplete(MediaAction media) {
                end();
            }

            @Override
            public void onStop(MediaAction media) {
                end();
            }

            private void end() {
                if (ended) {
                    return;
                }
                ended = true;
                action.removeListener(this);
                if (speech == action) {
                    speech = null;
                    clearTrack(TALK_TRACK);
                }
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        talkCount = 0;
        playTalkAnimation();
        action.play();
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // A talk animation that ran out while the clip still plays is followed by the next one.
        if (speech != null && getTrack(TALK_TRACK) == null) {
            playTalkAnimation();
        }
    }

    private void playTalkAnimation() {
        String name = getTalkAnimationName();
        if (name != null) {
            playAnimation(TALK_TRACK, name, false);
        }
        talkCount++;
    }

    /**
     * The talk animation to play next while the clip goes on: a continuous one when the character
     * has them; otherwise a short one first and long ones after it for a long clip.
     */
    protected String getTalkAnimationName() {
        if (continuousTalkAnimations.length > 0) {
            return RandomUtil.pick(continuousTalkAnimations);
        } else if (talkCount > 0 && longTalkAnimations.length > 0) {
            return RandomUtil.pick(longTalkAnimations);
        } else if (shortTalkAnimations.length > 0) {
            return RandomUtil.pick(shortTalkAnimations);
        }
        return null;
    }

    /**
     * Stops the clip being spoken, which ends the talking and runs its callback.
     */
    public void stopTalking() {
        if (speech != null) {
            speech.stop();
        }
    }

    /**
     * Makes the listener the only click listener of the actor.
     */
    public void setClickListener(ClickListener<?> listener) {
        removeClickListener();
        addComponent(listener);
    }

    public void removeClickListener() {
        for (Component<?> component : new ArrayList<Component<?>>(getComponents())) {
            if (component instanceof ClickListener) {
                removeComponent(component);
            }
        }
    }

    /**
     * A talking clip of the asset has played to its end: it is released from the asset.
     */
    public static void handleAssetEvent(JadeAsset asset, JadeAssetInfo assetInfo, MediaAction action) {
        action.stop();
        asset.unload(assetInfo.Path);
    }
}

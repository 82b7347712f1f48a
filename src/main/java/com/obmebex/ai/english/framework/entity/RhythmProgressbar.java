/*
 * Progress bar of a song: a Spine skeleton whose first animation fills the bar. Playing it
 * stretches that animation over the song's length, so the bar is full when the song ends, and the
 * skeleton is tinted with the song's colour ("rrggbb").
 */
package com.obmebex.ai.english.framework.entity;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.spine.AnimationState;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;

public class RhythmProgressbar extends SpineAnimationEntity {

    private final float duration;

    public RhythmProgressbar(AnimationAsset asset, String color, float duration, JadeWorld world) {
        super(asset);
        this.duration = duration;
        getSkeleton().setColor(Color.valueOf(color));
        setWorld(world);
    }

    /**
     * Fills the bar over the song's length; a song of unknown length fills at the animation's own
     * speed.
     */
    @Override
    public void play() {
        String name = getAnimationName(0);
        if (name == null) {
            // Nothing set on the main track yet: the skeleton's first animation
            name = getSkeleton().getData().getAnimations().first().getName();
        }
        playAnimation(name, false);
        super.play();
        AnimationState.TrackEntry track = getTrack(0);
        float length = getAnimation(name).getDuration();
        if (track != null && duration > 0 && length > 0) {
            track.setTimeScale(length / duration);
        }
    }

    /**
     * Played by name, with what is to follow its end: it also fills over the song's length.
     */
    @Override
    public engine.framework.base.action.spine.AnimationActions playMain(String animationName, Runnable completeAction) {
        engine.framework.base.action.spine.AnimationActions action = super.playMain(animationName, completeAction);
        return duration > 0 ? action.setDuration(duration) : action;
    }
}

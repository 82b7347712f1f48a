/*
 * Spine animation state of one entity. Besides the runtime's behaviour it records whether the pose
 * may have changed since the last clearChanged (time advanced, or a track was set or cleared), so
 * the entity reapplies the state to its skeleton only when needed. TrackListener reports track
 * events by track index.
 */
package com.obmebex.gdx.animation;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;

public class AnimationState extends com.esotericsoftware.spine.AnimationState {

    private boolean changed;

    public AnimationState(AnimationStateData data) {
        super(data);
    }

    public boolean isChanged() {
        return changed;
    }

    public void clearChanged() {
        changed = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        changed = true;
    }

    @Override
    public TrackEntry setAnimation(int trackIndex, Animation animation, boolean loop) {
        changed = true;
        return super.setAnimation(trackIndex, animation, loop);
    }

    @Override
    public TrackEntry addAnimation(int trackIndex, Animation animation, boolean loop, float delay) {
        changed = true;
        return super.addAnimation(trackIndex, animation, loop, delay);
    }

    @Override
    public TrackEntry setEmptyAnimation(int trackIndex, float mixDuration) {
        changed = true;
        return super.setEmptyAnimation(trackIndex, mixDuration);
    }

    @Override
    public void clearTracks() {
        changed = true;
        super.clearTracks();
    }

    @Override
    public void clearTrack(int trackIndex) {
        changed = true;
        super.clearTrack(trackIndex);
    }

    /**
     * Adds a listener that is told about every track's events by track index.
     */
    public void addListener(final TrackListener listener) {
        addListener(new AnimationStateAdapter() {
            @Override
            public void start(TrackEntry entry) {
                listener.start(entry.getTrackIndex());
            }

            @Override
            public void complete(TrackEntry entry) {
                float duration = entry.getAnimationEnd() - entry.getAnimationStart();
                int count = duration > 0 ? (int) (entry.getTrackTime() / duration) : 1;
                listener.complete(entry.getTrackIndex(), count);
            }

            @Override
            public void end(TrackEntry entry) {
                listener.end(entry.getTrackIndex());
            }

            @Override
            public void event(TrackEntry entry, Event event) {
                listener.event(entry.getTrackIndex(), event);
            }
        });
    }

    /**
     * Track events by track index.
     */
    public interface TrackListener {

        void event(int trackIndex, Event event);

        void start(int trackIndex);

        void complete(int trackIndex, int loopCount);

        void end(int trackIndex);
    }
}

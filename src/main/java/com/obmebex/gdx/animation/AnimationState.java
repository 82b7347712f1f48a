/*
 * Spine animation state of one entity. Besides the runtime's behaviour it records whether the pose
 * may have changed since it was last applied (time advanced, or a track was set or cleared), so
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
     * Poses the skeleton. The entity may apply the state again before the next update (its
     * transform synced, its bounds measured from an event, a track set from an event): an entry
     * applied again at the same time counts as played up to there, so that its events and
     * completions fire once. A loop's end, which the runtime reads from the last update, would be
     * heard again: once applied, the state reports no change, so the entity's tick applies it once.
     */
    @Override
    public boolean apply(com.esotericsoftware.spine.Skeleton skeleton) {
        java.util.Map<TrackEntry, Float> applying = new java.util.IdentityHashMap<>();
        // By index: the array's shared iterator may be in use by a listener applying the state again
        com.badlogic.gdx.utils.Array<TrackEntry> tracks = getTracks();
        for (int i = 0; i < tracks.size; i++) {
            for (TrackEntry from = tracks.get(i); from != null && from.getDelay() <= 0; from = from.getMixingFrom()) {
                Float time = appliedAt.get(from);
                if (time != null && time == from.getTrackTime()) {
                    from.setAnimationLast(from.getAnimationTime());
                }
                applying.put(from, from.getTrackTime());
            }
        }
        appliedAt = applying;
        changed = false;
        return super.apply(skeleton);
    }

    // The track time each entry was last applied at
    private java.util.Map<TrackEntry, Float> appliedAt = new java.util.IdentityHashMap<>();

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

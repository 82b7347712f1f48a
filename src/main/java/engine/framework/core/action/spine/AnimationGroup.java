/*
 * Plays several animations of one entity at the same time, each on its own track starting at the
 * group's track index, and completes once every non-looping one has completed. Cancelling clears
 * the tracks that still show the group's animations.
 */
package engine.framework.core.action.spine;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.action.spine.AnimationActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays several animations of one Spine entity at once. execute puts each name on consecutive
 * tracks and attaches a listener to each track entry. The listener counts down completions of
 * non-looping entries and cancels the group when every entry has ended. Pause and resume change
 * the entries' time scales, and cancel clears tracks that still hold them.
 */
public class AnimationGroup extends AnimationActions {

    /**
     * Holds the entries of the current run, in the order of the names.
     */
    private final List<TrackEntry> entries = new ArrayList<TrackEntry>();

    /**
     * Counts the non-looping entries of the current run that have not yet completed.
     */
    private int pending;

    public AnimationGroup(SpineAnimationEntity entity, String... animationNames) {
        super(entity, animationNames);
    }

    @Override
    public AnimationGroup setTrackIndex(int trackIndex) {
        super.setTrackIndex(trackIndex);
        return this;
    }

    @Override
    public TrackEntry getTrackEntry() {
        // Returns the first entry, or null before execute or after cancel.
        return entries.isEmpty() ? null : entries.get(0);
    }

    @Override
    public void execute() {
        // A negative track index is treated as 0.
        activeTrack = Math.max(trackIndex, 0);
        if (!entity.getSpines().contains(this)) {
            entity.addSpine(this);
        }
        // Resetting here lets a re-executed group start fresh, and the listeners of the old
        // entries then find them missing and do nothing.
        entries.clear();
        pending = 0;
        boolean loop = isLooping();
        for (int i = 0; i < animationNames.size(); i++) {
            // Uses track activeTrack + i, so trackIndex 2 with three names plays on tracks 2, 3
            // and 4.
            final TrackEntry entry = entity.playAnimation(activeTrack + i, animationNames.get(i), loop);
            // A group started while paused begins frozen at time scale 0.
            entry.setTimeScale(isPaused() ? 0 : speed);
            entries.add(entry);
            // Looping entries are never counted, so a group of looping animations never completes
            // through this listener.
            if (!loop) {
                pending++;
            }
            entry.setListener(new AnimationStateAdapter() {
                @Override
                public void complete(TrackEntry completed) {
                    if (!entry.getLoop() && entries.contains(entry) && isRunning()) {
                        pending--;
                        if (pending == 0) {
                            // Only a group on track 0 calls notifyStart before completing.
                            if (activeTrack == 0) {
                                entity.notifyStart();
                            }
                            AnimationGroup.this.complete();
                        }
                    }
                }

                @Override
                public void end(TrackEntry ended) {
                    // When the last entry ends while the group is still running, for example
                    // because its tracks were cleared elsewhere, the group cancels.
                    if (entries.remove(entry) && isRunning() && entries.isEmpty()) {
                        cancel();
                    }
                }
            });
        }
        // With no names there is nothing to wait for, so the group completes at once.
        if (animationNames.isEmpty()) {
            complete();
        }
    }

    @Override
    protected void onPause() {
        for (TrackEntry entry : entries) {
            entry.setTimeScale(0);
        }
    }

    @Override
    protected void onResume() {
        for (TrackEntry entry : entries) {
            // Resumes at the group's speed, not at each entry's earlier time scale.
            entry.setTimeScale(speed);
        }
    }

    @Override
    protected void onCancel() {
        // Copying and clearing first means the end callbacks fired by clearTrack find no entry, so
        // cancel is not called again.
        List<TrackEntry> current = new ArrayList<TrackEntry>(entries);
        entries.clear();
        for (TrackEntry entry : current) {
            int track = entry.getTrackIndex();
            // Only tracks still showing this group's entry are cleared, so animations that have
            // since replaced them keep playing.
            if (entity.getAnimationState() != null && entity.getAnimationState().getCurrent(track) == entry) {
                entity.getAnimationState().clearTrack(track);
            }
        }
    }
}

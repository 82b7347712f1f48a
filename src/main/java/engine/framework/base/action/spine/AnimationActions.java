/*
 * An action that plays one or more animations of a SpineAnimationEntity, one after another, on
 * one track of its animation state. While it runs it advances the entity's animation time (once
 * per frame for the entity), and it completes when the spine track reports the last animation
 * complete; a looping action plays its last animation until it is cancelled. Track 0 is the
 * entity's main track; a negative track index picks a free track when the action executes.
 * Pausing freezes only this action's track. Cancelling clears the track if it still shows this
 * action's animation. Started actions are recorded in the entity's spines.
 */
package engine.framework.base.action.spine;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.obmebex.gdx.animation.AnimationState;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionRunner;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.core.action.spine.AnimationGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimationActions extends Action implements engine.framework.base.animation.spine.AnimationTrack {

    protected final SpineAnimationEntity entity;

    protected final List<String> animationNames = new ArrayList<String>();

    protected int trackIndex;

    // Track the action plays on in its current run.
    protected int activeTrack;

    protected float speed = 1f;

    private boolean deferred;

    private boolean prepareOnly;

    private int nameIndex;

    private TrackEntry trackEntry;

    public AnimationActions(SpineAnimationEntity entity, String... animationNames) {
        this.entity = entity;
        this.animationNames.addAll(Arrays.asList(animationNames));
    }

    public static AnimationActions create(SpineAnimationEntity entity, String animationName) {
        return new AnimationActions(entity, animationName);
    }

    public static AnimationActions play(SpineAnimationEntity entity, String animationName) {
        return create(entity, animationName);
    }

    public static AnimationActions playAnimation(SpineAnimationEntity entity, String animationName) {
        return play(entity, animationName);
    }

    /** The track the animation plays on (setTrackIndex). */
    public AnimationActions setTrack(int trackIndex) {
        return setTrackIndex(trackIndex);
    }

    public static AnimationActions playOnce(SpineAnimationEntity entity, String animationName) {
        return create(entity, animationName);
    }

    public static AnimationActions playLooping(SpineAnimationEntity entity, String animationName) {
        AnimationActions action = create(entity, animationName);
        action.setLoop(true);
        return action;
    }

    /**
     * Plays the animations one after another within one action.
     */
    public static AnimationActions sequence(SpineAnimationEntity entity, String... animationNames) {
        return new AnimationActions(entity, animationNames);
    }

    public static AnimationActions playSequence(SpineAnimationEntity entity, String... animationNames) {
        return sequence(entity, animationNames);
    }

    /**
     * Plays the animations at the same time, each on its own track.
     */
    public static AnimationGroup group(SpineAnimationEntity entity, String... animationNames) {
        return new AnimationGroup(entity, animationNames);
    }

    /**
     * Shows the first frame of the animation, held still, and completes at once.
     */
    public static AnimationActions prepare(SpineAnimationEntity entity, String animationName) {
        AnimationActions action = create(entity, animationName);
        action.prepareOnly = true;
        return action;
    }

    /**
     * Plays this action on a free track rather than the main one.
     */
    public AnimationActions overlay() {
        return asStandalone();
    }

    /**
     * Plays on a track of its own, over the animations already playing (see playSpine).
     */
    public AnimationActions asStandalone() {
        trackIndex = -1;
        return this;
    }

    /**
     * Plays on a track of its own, beside the other animations (asStandalone).
     */
    public AnimationActions async() {
        return asStandalone();
    }

    /**
     * Plays on a track of its own, beside what the entity's main track plays (as asStandalone),
     * and a sequence it is added to goes on without waiting for it (nonBlocking).
     */
    public AnimationActions background() {
        nonBlocking();
        return asStandalone();
    }

    /**
     * Plays the animations count more times after the first.
     */
    public AnimationActions repeat(int count) {
        setRepeat(count, 0);
        return this;
    }

    /**
     * The animations as a sequence of single-animation actions on this action's track.
     */
    public AnimationSequence asSequence() {
        AnimationSequence sequence = new AnimationSequence().setSource(this);
        for (int i = 0; i < animationNames.size(); i++) {
            AnimationActions step = create(entity, animationNames.get(i)).setTrackIndex(trackIndex).setSpeed(speed);
            if (i == animationNames.size() - 1 && isLooping()) {
                step.setLoop(true);
            }
            sequence.add(step);
        }
        return sequence;
    }

    /**
     * Adds an animation to play after the ones already given.
     */
    public AnimationActions then(String animationName) {
        animationNames.add(animationName);
        return this;
    }

    /**
     * Queues the first animation after what the track is playing instead of replacing it.
     */
    public AnimationActions deferred() {
        deferred = true;
        return this;
    }

    public AnimationActions setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
        return this;
    }

    public int getTrackIndex() {
        return isStarted() ? activeTrack : trackIndex;
    }

    public AnimationActions setSpeed(float speed) {
        this.speed = speed;
        if (trackEntry != null && isRunning() && !isPaused()) {
            trackEntry.setTimeScale(speed);
        }
        return this;
    }

    /**
     * Plays the animation at the speed that makes one run of it last the given seconds.
     */
    public AnimationActions setDuration(float seconds) {
        com.esotericsoftware.spine.Animation animation = entity.findAnimation(getAnimationName());
        if (animation != null && seconds > 0) {
            setSpeed(animation.getDuration() / seconds);
        }
        return this;
    }

    public SpineAnimationEntity getEntity() {
        return entity;
    }

    public TrackEntry getTrackEntry() {
        return trackEntry;
    }

    public String getAnimationName() {
        if (animationNames.isEmpty()) {
            return null;
        }
        return animationNames.get(Math.min(nameIndex, animationNames.size() - 1));
    }

    @Override
    public AnimationActions start(ActionRunner runner) {
        super.start(runner);
        return this;
    }

    @Override
    public AnimationActions start() {
        super.start();
        return this;
    }

    /**
     * On a running loop, setLoop(false) lets the current cycle finish and then completes.
     */
    @Override
    public AnimationActions setLoop(boolean loop) {
        super.setLoop(loop);
        if (trackEntry != null && isRunning() && nameIndex == animationNames.size() - 1) {
            if (trackEntry.getLoop() && !loop) {
                // The track time is brought back into the current cycle, so the animation ends
                // at the end of this cycle instead of jumping there.
                float cycle = trackEntry.getAnimationEnd() - trackEntry.getAnimationStart();
                if (cycle > 0) {
                    trackEntry.setTrackTime(trackEntry.getTrackTime() % cycle);
                }
            }
            trackEntry.setLoop(loop);
        }
        return this;
    }

    @Override
    public AnimationActions loop() {
        return setLoop(true);
    }

    @Override
    public AnimationActions onComplete(Runnable callback) {
        super.onComplete(callback);
        return this;
    }

    @Override
    public AnimationActions whenComplete(Runnable callback) {
        return onComplete(callback);
    }

    @Override
    public AnimationActions whenDone(Runnable callback) {
        return onComplete(callback);
    }

    @Override
    public AnimationActions delay(float delay) {
        super.delay(delay);
        return this;
    }

    @Override
    public void execute() {
        // An entity taken out of its world and disposed has nothing left to play (a sequence
        // on a scene that has been replaced goes on to its next action)
        if (entity.isDisposed()) {
            cancel();
            return;
        }
        activeTrack = trackIndex >= 0 ? trackIndex : findFreeTrack();
        if (!entity.getSpines().contains(this)) {
            entity.addSpine(this);
        }
        nameIndex = 0;
        if (animationNames.isEmpty()) {
            complete();
            return;
        }
        playCurrent(deferred);
        if (prepareOnly) {
            trackEntry.setTimeScale(0);
            complete();
        }
    }

    private int findFreeTrack() {
        AnimationState state = entity.getAnimationState();
        int track = 1;
        while (true) {
            boolean used = state.getCurrent(track) != null;
            for (AnimationActions spine : entity.getSpines()) {
                if (spine != this && spine.isRunning() && spine.activeTrack == track) {
                    used = true;
                }
            }
            if (!used) {
                return track;
            }
            track++;
        }
    }

    private void playCurrent(boolean queued) {
        String name = animationNames.get(nameIndex);
        boolean loop = isLooping() && nameIndex == animationNames.size() - 1;
        TrackEntry entry;
        if (queued && entity.getAnimationState().getCurrent(activeTrack) != null) {
            entry = entity.getAnimationState().addAnimation(activeTrack, name, loop, 0);
        } else {
            entry = entity.playAnimation(activeTrack, name, loop);
        }
        entry.setTimeScale(isPaused() ? 0 : speed);
        entry.setListener(new EntryListener(entry));
        trackEntry = entry;
    }

    @Override
    protected void onUpdate(float delta) {
        // An entity taken out of its world and disposed has nothing left to play
        if (entity.isDisposed()) {
            cancel();
            return;
        }
        entity.advanceFrame(delta);
    }

    /**
     * The track reported the current animation complete.
     */
    protected void onEntryComplete(TrackEntry entry) {
        // A main animation went once through: the start listener hears it (what plays next starts)
        if (entry == trackEntry && isRunning() && activeTrack == 0) {
            entity.notifyStart();
        }
        if (entry != trackEntry || !isRunning() || entry.getLoop()) {
            return;
        }
        if (nameIndex < animationNames.size() - 1) {
            nameIndex++;
            playCurrent(false);
        } else {
            complete();
        }
    }

    /**
     * The current animation was taken off the track by something else.
     */
    protected void onEntryEnd(TrackEntry entry) {
        if (entry == trackEntry && isRunning()) {
            trackEntry = null;
            cancel();
        }
    }

    @Override
    protected void onPause() {
        if (trackEntry != null) {
            trackEntry.setTimeScale(0);
        }
    }

    @Override
    protected void onResume() {
        if (trackEntry != null) {
            trackEntry.setTimeScale(speed);
        }
    }

    @Override
    protected void onCancel() {
        TrackEntry entry = trackEntry;
        trackEntry = null;
        if (entry != null && entity.getAnimationState() != null && entity.getAnimationState().getCurrent(activeTrack) == entry) {
            entity.getAnimationState().clearTrack(activeTrack);
        }
    }

    private class EntryListener extends AnimationStateAdapter {

        private final TrackEntry entry;

        EntryListener(TrackEntry entry) {
            this.entry = entry;
        }

        @Override
        public void complete(TrackEntry completed) {
            onEntryComplete(entry);
        }

        @Override
        public void end(TrackEntry ended) {
            onEntryEnd(entry);
        }

        @Override
        public void event(TrackEntry fired, com.esotericsoftware.spine.Event event) {
            // An action that waits for an event (untilEvent) ends on it
            if (awaitedEvent != null && awaitedEvent.equals(event.getData().getName()) && isRunning()) {
                AnimationActions.this.complete();
            }
        }
    }

    /**
     * The animations played one after another, in the order given (as sequence); inOrder and
     * blended say how.
     */
    public static AnimationActions animate(SpineAnimationEntity entity, String... animationNames) {
        return new AnimationActions(entity, animationNames);
    }

    /**
     * The animations played once, one after another (as animate without a loop).
     */
    public static AnimationActions animateOnce(SpineAnimationEntity entity, String... animationNames) {
        return new AnimationActions(entity, animationNames).setLoop(false);
    }

    /**
     * The animations play one after another in the order given, on the main track.
     */
    public AnimationActions inOrder() {
        trackIndex = 0;
        return this;
    }

    /**
     * The animations are mixed over what the entity plays already, on a track of their own.
     */
    public AnimationActions blended() {
        return overlay();
    }

    /**
     * Once the animations have played (and the action has completed), the entity loops this one
     * on the same track.
     */
    public AnimationActions thenPlay(final String animationName) {
        onComplete(() -> entity.playAnimation(activeTrack, animationName, true));
        return this;
    }

    /**
     * Plays on the track above the main one, over what that plays (a talk over an idle).
     */
    public AnimationActions layered() {
        return setTrackIndex(1);
    }

    /**
     * Starts after the seconds (delay).
     */
    public AnimationActions withDelay(float seconds) {
        return delay(seconds);
    }

    /**
     * Plays alongside the animation already on the entity, on a track of its own (asStandalone).
     */
    public AnimationActions parallel() {
        return asStandalone();
    }

    /**
     * Plays the animations one after another on a track of their own, beside what the entity's
     * main track plays.
     */
    public static AnimationActions playAll(SpineAnimationEntity entity, String[] animationNames) {
        return new AnimationActions(entity, animationNames).asStandalone();
    }

    /**
     * A sequence that this action is added to starts it and goes on without waiting (nonBlocking).
     */
    public AnimationActions noWait() {
        nonBlocking();
        return this;
    }

    /**
     * Shows the first frame of the animation, held still (prepare).
     */
    public static AnimationActions pose(SpineAnimationEntity entity, String animationName) {
        return prepare(entity, animationName);
    }

    /**
     * Plays the animation on a track of its own, as a layer over what the entity plays.
     */
    public static AnimationActions playLayer(SpineAnimationEntity entity, String animationName) {
        return create(entity, animationName).asStandalone();
    }

    /**
     * A sequence that this action is added to goes on without waiting for it (noWait).
     */
    public AnimationActions detach() {
        return noWait();
    }

    /** Plays the animations of the entity one after another (sequence). */
    public static AnimationActions play(SpineAnimationEntity entity, String[] animationNames) {
        return sequence(entity, animationNames);
    }

    private String awaitedEvent;

    /** The action ends on the animation's event of that name rather than on its end. */
    public AnimationActions untilEvent(String eventName) {
        awaitedEvent = eventName;
        return this;
    }

    /**
     * Plays on a track of its own over the animations already playing, their poses added to
     * (overlay).
     */
    public AnimationActions additive() {
        return overlay();
    }

    /**
     * Then the animation loops on the same track; the action completes as the loop begins (the
     * animations before it have played).
     */
    public AnimationActions thenLoop(final String animationName) {
        onComplete(() -> entity.playAnimation(activeTrack, animationName, true));
        return this;
    }

    /** Shows the first frame of the animation, held still (pose). */
    public static AnimationActions setPose(SpineAnimationEntity entity, String animationName) {
        return pose(entity, animationName);
    }

    /** Plays the animation once (play). */
    public static AnimationActions action(SpineAnimationEntity entity, String animationName) {
        return play(entity, animationName);
    }
}

/*
 * Base of everything that plays sound over time: a single clip (MediaHandle), a silence, or a
 * sequence of them (AudioSequence). It keeps the play state and the listeners; subclasses start,
 * stop, pause and resume the real playback and report, on each frame, whether it has ended.
 * While playing, a media is ticked every frame by MediaClock, so completion is noticed without
 * any game having to drive it. play() on a playing media restarts it. As its own tween accessor,
 * a media can be queued on a timeline: Tween.set(media, PLAY) starts it when the tween is reached.
 */
package com.obmebex.gdx.media;

import aurelienribon.tweenengine.TweenAccessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaAction implements TweenAccessor<MediaAction>, MediaPlayable {

    /** Tween type that starts the media when set. */
    public static final int PLAY = 1;

    private final List<MediaListener> listeners = new CopyOnWriteArrayList<>();
    private MediaListener2 completeListener;
    private MediaListener2 startListener;
    private Runnable onComplete;

    private boolean playing;
    private boolean paused;
    private boolean completed;

    /** Starts the real playback from the beginning. */
    protected abstract void startPlayback();

    /** Stops the real playback; called for stop() and before a restart. */
    protected abstract void stopPlayback();

    protected abstract void pausePlayback();

    protected abstract void resumePlayback();

    /**
     * Advances the playback by delta seconds and tells whether it has reached its end. Only called
     * while playing and not paused.
     */
    protected abstract boolean updatePlayback(float delta);

    public void play() {
        if (playing) {
            stopPlayback();
        }
        playing = true;
        paused = false;
        completed = false;
        startPlayback();
        if (!playing) {
            // The playback ended (or was stopped) while starting.
            return;
        }
        MediaClock.track(this);
        if (startListener != null) {
            startListener.onEvent(this);
        }
        notifyStart(this);
    }

    /** Tells the listeners that a media started: this one, or one it plays (a sequence's item). */
    protected void notifyStart(MediaAction media) {
        for (MediaListener listener : listeners) {
            listener.onStart(media);
        }
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        paused = false;
        stopPlayback();
        for (MediaListener listener : listeners) {
            listener.onStop(this);
        }
    }

    public void pause() {
        if (!playing || paused) {
            return;
        }
        paused = true;
        pausePlayback();
        for (MediaListener listener : listeners) {
            listener.onPause(this);
        }
    }

    public void resume() {
        if (!playing || !paused) {
            return;
        }
        paused = false;
        resumePlayback();
    }

    /** True from play() until completion or stop(), paused or not. */
    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return playing && paused;
    }

    /** True once the media has played to its end, until it is played again. */
    public boolean isCompleted() {
        return completed;
    }

    /** Called by MediaClock each frame; returns false once the media no longer needs ticking. */
    boolean tick(float delta) {
        if (!playing) {
            return false;
        }
        if (paused) {
            return true;
        }
        if (updatePlayback(delta)) {
            complete();
            return playing;
        }
        return true;
    }

    /** Ends the playback as finished and tells the listeners. */
    protected void complete() {
        playing = false;
        paused = false;
        completed = true;
        if (completeListener != null) {
            completeListener.onEvent(this);
        }
        for (MediaListener listener : listeners) {
            listener.onComplete(this);
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    public MediaAction addListener(MediaListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeListener(MediaListener listener) {
        listeners.remove(listener);
    }

    /** Replaces all listeners added so far with this one (none when null). */
    /**
     * The listener of the media's playback (as setListener).
     */
    public MediaAction setMediaListener(MediaListener listener) {
        return setListener(listener);
    }

    public MediaAction setListener(MediaListener listener) {
        listeners.clear();
        return addListener(listener);
    }

    /** Sets the callback run on completion (none when null). */
    public MediaAction setListener(MediaListener2 listener) {
        completeListener = listener;
        return this;
    }

    /** Sets the callback run when playback starts (none when null). */
    public MediaAction addStartListener(MediaListener2 listener) {
        return setStartListener(listener);
    }

    public MediaAction setStartListener(MediaListener2 listener) {
        startListener = listener;
        return this;
    }

    /** Sets the runnables run on completion, in order, in place of any set before. */
    public MediaAction setCompletionCallbacks(final Runnable... callbacks) {
        return setOnComplete(callbacks.length == 0 ? null : () -> {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        });
    }

    /** The runnables run on completion (setCompletionCallbacks); none for an empty list. */
    public MediaAction setCallbacks(Runnable... callbacks) {
        return setCompletionCallbacks(callbacks);
    }

    /** Sets the runnable run on completion, after the listeners. */
    public MediaAction setOnComplete(Runnable action) {
        onComplete = action;
        return this;
    }

    @Override
    public int getValues(MediaAction target, int tweenType, float[] returnValues) {
        returnValues[0] = target.isPlaying() ? 1 : 0;
        return 1;
    }

    @Override
    public void setValues(MediaAction target, int tweenType, float[] newValues) {
        if (tweenType == PLAY && !target.isPlaying()) {
            target.play();
        }
    }

    /** Replaces the listeners with this one, which hears the completion (none when null). */
    public MediaAction setCompleteListener(MediaListener listener) {
        return setListener(listener);
    }


    /**
     * Adds a callback run when the media completes.
     */
    public MediaAction addListener(final MediaListener2 listener) {
        return addListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction media) {
                listener.onEvent(media);
            }
        });
    }


    /**
     * Plays the media; each task runs once when it completes.
     */
    public void play(final Runnable... onComplete) {
        if (onComplete.length > 0) {
            addListener(new MediaListener() {
                private boolean started;

                @Override
                public void onStart(MediaAction media) {
                    if (media != MediaAction.this) {
                        return;
                    }
                    if (started) {
                        // Restarted before completing: these tasks belonged to the earlier play.
                        removeListener(this);
                    }
                    started = true;
                }

                @Override
                public void onStop(MediaAction media) {
                    removeListener(this);
                }

                @Override
                public void onComplete(MediaAction media) {
                    removeListener(this);
                    for (Runnable task : onComplete) {
                        task.run();
                    }
                }
            });
        }
        play();
    }

    /**
     * Plays the media as an action of the runner (a world's voice player): it stops and pauses
     * with the runner's actions.
     */
    public com.obmebex.gdx.action.audio.AudioAction playOn(engine.framework.base.action.ActionRunner runner) {
        com.obmebex.gdx.action.audio.AudioAction action = new com.obmebex.gdx.action.audio.AudioAction(this);
        action.start(runner);
        return action;
    }

    /**
     * Runs the action once the media has completed (setOnComplete).
     */
    public MediaAction onComplete(Runnable action) {
        return setOnComplete(action);
    }

    /**
     * Sets the callback run on completion (setListener); none when null.
     */
    public MediaAction setCompletionListener(MediaListener2 listener) {
        return setListener(listener);
    }

    /** This media, then the next one (an AudioSequence of the two). */
    public AudioSequence followedBy(MediaAction next) {
        return new AudioSequence(this, next);
    }

    /**
     * Plays the media when the tween manager next runs (a PLAY tween on it).
     */
    public void start(aurelienribon.tweenengine.TweenManager manager) {
        aurelienribon.tweenengine.Tween.set(this, PLAY).target(1).start(manager);
    }

    /**
     * Plays the media now as an action of the runner (playOn).
     */
    public com.obmebex.gdx.action.audio.AudioAction start(engine.framework.base.action.ActionRunner runner) {
        return playOn(runner);
    }
}

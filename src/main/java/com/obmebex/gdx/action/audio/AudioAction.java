/*
 * An action that plays media: it starts the media when it executes and completes when the media
 * completes, so sound can take its turn in an action sequence. Cancelling the action stops the
 * media; a media stopped from outside cancels the action. Without media it completes at once.
 */
package com.obmebex.gdx.action.audio;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.MediaListener2;

import engine.framework.base.action.Action;

public class AudioAction extends Action {

    private final MediaAction media;
    private final MediaListener listener = new MediaListener() {
        @Override
        public void onComplete(MediaAction m) {
            m.removeListener(this);
            complete();
        }

        @Override
        public void onStop(MediaAction m) {
            m.removeListener(this);
            cancel();
        }
    };

    public AudioAction(MediaAction media) {
        this.media = media;
    }

    public MediaAction getMedia() {
        return media;
    }

    /**
     * Adds a callback that hears the media when the action completes.
     */
    public AudioAction onComplete(MediaListener2 callback) {
        onComplete(() -> callback.onEvent(media));
        return this;
    }

    @Override
    public void execute() {
        if (media == null) {
            complete();
            return;
        }
        media.addListener(listener);
        media.play();
    }

    @Override
    protected void onCancel() {
        if (media != null) {
            media.removeListener(listener);
            media.stop();
        }
    }

    @Override
    protected void onPause() {
        if (media != null) {
            media.pause();
        }
    }

    @Override
    protected void onResume() {
        if (media != null) {
            media.resume();
        }
    }


    /**
     * Adds a callback that hears the action itself when it completes.
     */
    public AudioAction addListener(java.util.function.Consumer<AudioAction> listener) {
        onComplete(() -> listener.accept(this));
        return this;
    }

    /**
     * Runs the task once the audio has ended (at once when it has ended already).
     */
    public AudioAction thenRun(Runnable task) {
        if (isCompleted()) {
            task.run();
        } else {
            onComplete(task);
        }
        return this;
    }

    /**
     * Runs the task once the audio has ended (thenRun).
     */
    public AudioAction then(Runnable task) {
        return thenRun(task);
    }
}

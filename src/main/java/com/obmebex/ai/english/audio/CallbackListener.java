/*
 * Adapts a MusicCallback into a MediaListener that calls it with the finished media on completion.
 * Start and stop events are forwarded to MediaCallbacks.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;

/**
 * 播放完成时回调callback
 */
public final class CallbackListener implements MediaListener {

    private final MusicCallback callback;

    public CallbackListener(MusicCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(MediaAction media) {
        // There is no null check here, so callers must supply a callback. scheduleWithListener
        // only attaches this listener when a callback exists.
        callback.onFinish(media);
    }

    @Override
    public void onStart(MediaAction media) {
        MediaCallbacks.onStart(this, media);
    }

    @Override
    public void onStop(MediaAction media) {
        MediaCallbacks.onStop(this, media);
    }
}

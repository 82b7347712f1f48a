/*
 * Adapts a possibly null MusicCallback into a MediaListener. The callback runs with the finished
 * media when playback completes, and a null callback makes completion a no-op. Start and stop
 * events are forwarded to MediaCallbacks.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;

/**
 * 播放完成时回调callback，callback可为空
 */
public final class NullableCallbackListener implements MediaListener {

    private final MusicCallback callback;

    public NullableCallbackListener(MusicCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(MediaAction media) {
        // The null check lets play(), which passes a null listener through playWithListener,
        // finish without failing.
        if (callback != null) {
            callback.onFinish(media);
        }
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

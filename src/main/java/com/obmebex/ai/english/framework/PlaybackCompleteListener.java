/*
 * MediaListener that links playback to a SoundPlayTask: natural completion calls the task's
 * finish, while pause and stop fall back to the library defaults and so never finish the task.
 */
package com.obmebex.ai.english.framework;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;

/**
 * 播放完成监听器，监听到播放完成动作后调用 SoundPlayTask#finish 方法
 */
class PlaybackCompleteListener implements MediaListener {

    final SoundPlayTask task;

    PlaybackCompleteListener(SoundPlayTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(MediaAction sound) {
        task.finish();
    }

    @Override
    public void onPause(MediaAction sound) {
        MediaCallbacks.onPause(this, sound);
    }

    @Override
    public void onStop(MediaAction sound) {
        MediaCallbacks.onStop(this, sound);
    }


}

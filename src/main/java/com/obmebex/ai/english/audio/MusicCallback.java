/*
 * Callback invoked with the media action once it has finished playing.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.media.MediaAction;

/**
 * 音乐播放完成回调
 */
public interface MusicCallback<T extends MediaAction> {
    void onFinish(T action);
}

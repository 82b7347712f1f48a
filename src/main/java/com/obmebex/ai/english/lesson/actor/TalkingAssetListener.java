/*
 * Forwards media events for one talking asset. Completion goes to TalkingActor.handleAssetEvent
 * with the asset and its info, while start and stop go to MediaCallbacks with this listener as the
 * source.
 */
package com.obmebex.ai.english.lesson.actor;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaListener;

/**
 * 说话结束回调
 */
public final class TalkingAssetListener implements MediaListener {

    private final JadeAsset asset;

    private final JadeAssetInfo assetInfo;

    public TalkingAssetListener(JadeAsset asset, JadeAssetInfo assetInfo) {
        this.asset = asset;
        this.assetInfo = assetInfo;
    }

    @Override
    public final void onComplete(MediaAction action) {
        // Both fields are fixed at construction, so every completion reports the same asset and
        // info pair.
        TalkingActor.handleAssetEvent(this.asset, this.assetInfo, action);
    }

    @Override
    public void onStart(MediaAction action) {
        MediaCallbacks.onStart(this, action);
    }

    @Override
    public void onStop(MediaAction action) {
        MediaCallbacks.onStop(this, action);
    }
}

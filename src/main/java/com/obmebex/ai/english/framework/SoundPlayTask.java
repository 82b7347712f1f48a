/*
 * SoundTask that plays one MediaAction through the world's playWithListener and attaches a
 * PlaybackCompleteListener, so the task reports finished only when that audio completes naturally.
 */
package com.obmebex.ai.english.framework;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;

/**
 * 负责对 MediaAction 播放行为的执行单元，SoundTask 的实现类
 */
class SoundPlayTask  extends SoundTask {

    final MediaAction sound;

    final BaseAiEnglishTemplateGameWorld world;

    SoundPlayTask(BaseAiEnglishTemplateGameWorld context, MediaAction sound) {
        this.world = context;
        this.sound = sound;
    }

    @Override
    public void execute() {
        MediaListener listener = new PlaybackCompleteListener(this);
        world.playWithListener(sound, listener);
    }

}

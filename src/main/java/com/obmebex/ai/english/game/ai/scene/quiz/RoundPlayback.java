/*
 * The speaking-round step that waits on recognition of the current word. On execute it records the
 * music position, points the ASR entity at the round's figure, and installs a RoundAsrListener
 * that plays the round prompt. It then starts listening for currentWord. The task ends only when
 * RoundAsrCallback calls finish() on a result.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * 回合语音
 */
class RoundPlayback extends SoundTask {
    final AiSceneQuizWorld world;
    final SpineAnimationEntity entity;
    final int index;

    RoundPlayback(AiSceneQuizWorld world, SpineAnimationEntity entity, int index) {
        this.world = world;
        this.entity = entity;
        this.index = index;
    }

    @Override
    public void execute() {
        // Stays 0 when music is off or nothing is playing; otherwise it holds the track position,
        // which is later used to resume the music.
        float period = 0;
        if (AppContext.mainGame.isMusicOn()) {
            Audio audio = AppContext.mainGame.getMusicPlayer().getCurrentAudio();
            if (audio != null) {
                period = audio.getPosition();
            }
        }

        ((BaseAiEnglishWorld)world).asrEntity.setTargets(new Entity[]{entity});
        world.asrEntity.setListener(new RoundAsrListener(this, ((BaseAiEnglishWorld)world), ((BaseAiEnglishWorld)world).asrEntity));
        // 监听是否发音正确
        world.listenAsr(world.currentWord, 1, new RoundAsrCallback(this, period));
    }

}

/*
 * Plays a speaking round's prompt before listening. It loads the round's scripted audio from the
 * world, queues each sentence into one AnimationSequence, and runs that sequence on the world's
 * action manager. Each sentence gets a RoundSentenceWait that holds the sequence until its slot in
 * a shared boolean array is cleared, and gap entries become one-second delays. RoundFinish runs at
 * the end to resume music and call the framework's callback.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.asr.AsrListenerBase;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.action.sequence.AnimationSequence;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.foundation.common.text.format.StringFormatter;

import java.util.List;

class RoundAsrListener extends AsrListenerBase {
    final RoundPlayback outer;

    RoundAsrListener(RoundPlayback playback, BaseAiEnglishWorld world, AsrEntity asrEntity) {
        super(world, asrEntity);
        outer = playback;
    }

    @Override
    public void playPrompt(String source, Runnable callback) {
        AnimationSequence sequence = new AnimationSequence();

        // The key is rebuilt from the round index plus one, so round 0 reads asr_round_1.
        List<MediaAction> audios = outer.world.getRoundAudio(StringFormatter.format("asr_round_%d", outer.index + 1)).getItems();

        // One flag per sentence, shared by every runner and wait in this prompt. All flags start
        // true.
        final boolean[] playStateCheck = new boolean[audios.size()];
        // 遍历每一句播放语音
        for (int i = 0; i < audios.size(); i++) {
            MediaHandle audio = ((MediaHandle)audios.get(i));
            playStateCheck[i] = true;

            // Gap entries only add a delay; their flag is set but nothing waits on it.
            if (audio.getPath().contains("gap_1.0")) {
                sequence.append(new DelayAction(1.0f));
            } else {
                sequence.append(new RoundSentenceWait(this, new RoundSentenceRunner(this, audio, playStateCheck, i), playStateCheck, i));
            }
        }
        ((AnimationSequence)sequence.onComplete(new RoundFinish(this, callback)))
                .start(outer.world.getActionManager());
    }
}

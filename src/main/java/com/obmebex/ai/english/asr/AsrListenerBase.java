/*
 * A speech recognition listener that leads its rounds: as listening for a phrase starts it plays
 * the round's prompt (playPrompt: the phrase's word clip unless a round gives its own sentences),
 * and its clips play on the world.
 */
package com.obmebex.ai.english.asr;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.media.MediaAction;

public class AsrListenerBase extends AsrListener {

    public AsrListenerBase(BaseAiEnglishWorld<?, ?> world, AsrEntity asrEntity) {
        super(world, asrEntity);
    }

    @Override
    public void onListen(AsrEntity entity, String phrase) {
        playPrompt(phrase, null);
    }

    /**
     * Plays what is said before the learner speaks the source, then runs the callback when given.
     */
    public void playPrompt(String source, Runnable callback) {
        playMedia(world.getAsset().getWordAudio(source), callback);
    }

    /**
     * Plays the clip on the world, then runs the callback when given.
     */
    public void playMedia(MediaAction media, Runnable callback) {
        world.playMedia(media, callback);
    }
}

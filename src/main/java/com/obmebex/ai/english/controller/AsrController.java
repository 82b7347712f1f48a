/*
 * Leads a world's speech rounds: as the first try of a round starts listening it plays the round's
 * prompt (AsrEntity.getPrompt: the prefix, then the content) through the world, so the learner
 * hears what to say; a retry listens again without it.
 */
package com.obmebex.ai.english.controller;

import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

public class AsrController implements AsrEntity.AsrListener {

    private final JadeWorld<?, ?> world;
    private final AsrEntity asrEntity;
    private MediaAction playing;

    public AsrController(JadeWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        this.asrEntity = asrEntity;
    }

    @Override
    public void onListen(AsrEntity entity, String phrase) {
        // Only the rounds of its own world, while that world plays
        if (entity != asrEntity || entity.getAttempt() > 0 || world.isFinished()) {
            return;
        }
        AudioSequence prompt = new AudioSequence();
        if (entity.getPrompt().getPrefix() != null) {
            prompt.add(entity.getPrompt().getPrefix());
        }
        if (entity.getPrompt().getContent() != null) {
            prompt.add(entity.getPrompt().getContent());
        }
        playing = prompt;
        prompt.play();
    }

    @Override
    public void onFinish(AsrEntity entity, String phrase) {
        // The round is over: what is left of its prompt stops
        if (entity != asrEntity) {
            return;
        }
        if (playing != null && playing.isPlaying()) {
            playing.stop();
        }
        playing = null;
    }
}

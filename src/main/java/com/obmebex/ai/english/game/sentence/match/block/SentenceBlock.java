/*
 * The block that leads a world's sentence recognition rounds: the world gives it the voice of the
 * sentence asked for (setAudio), and each time listening for the sentence starts the block plays
 * that voice as the prompt the learner repeats. It registers itself as the recognizer's
 * controller when made.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;

public class SentenceBlock extends Entity implements AsrEntity.AsrListener {

    private final JadeWorld<?, ?> world;

    private MediaAction audio;

    public SentenceBlock(JadeWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        asrEntity.setController(this);
    }

    /**
     * The voice of the sentence the next rounds listen for; null plays nothing.
     */
    public void setAudio(MediaAction audio) {
        this.audio = audio;
    }

    @Override
    public void onListen(AsrEntity entity, String phrase) {
        if (audio != null) {
            audio.stop();
            world.playMedia(audio);
        }
    }

    @Override
    public void onFinish(AsrEntity entity, String phrase) {
        if (audio != null && audio.isPlaying()) {
            audio.stop();
        }
    }
}

/*
 * The sentence game's name for the block that plays the asked sentence as the prompt each time
 * listening starts (SentenceBlock): its prompt is the block's voice.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;

public class AsrPromptController extends SentenceBlock {

    public AsrPromptController(JadeWorld<?, ?> world, AsrEntity asrEntity) {
        super(world, asrEntity);
    }

    public void setPrompt(MediaAction prompt) {
        setAudio(prompt);
    }
}

/*
 * Looks up the clip named by the instruction key in the instruction voice folder and returns
 * whatever handle the asset lookup yields.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

/**
 * 指令语音生成器
 */
public class InstructionMusicBuilder extends MusicBuilder {
    private String instruction;

    public InstructionMusicBuilder(String instruction) {
        this.instruction = instruction;
    }

    @Override
    public MediaHandle build(JadeGame game) {
        return game.getAsset().findMusic(instruction, new String[]{"aienglish/voice/instruction/text"});
    }
}

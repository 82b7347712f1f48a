/*
 * The first stage of a round: the learner's idle time starts over, so that no hint of the round
 * before shows early in this one; then play goes on.
 */
package com.obmebex.ai.english.stage.common;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

public class SequenceStartStage extends GameStage {

    public SequenceStartStage(JadeWorld world) {
        super(world);
    }

    @Override
    public void execute() {
        if (world instanceof BaseAiEnglishGameWorld) {
            ((BaseAiEnglishGameWorld<?, ?>) world).resetIdleTimer();
        }
        finish();
    }
}

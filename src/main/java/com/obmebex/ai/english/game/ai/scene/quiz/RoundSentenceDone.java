/*
 * Runs when a sentence of a speaking round's prompt has played: its flag clears, so the wait on it
 * (RoundSentenceWait) lets the prompt go on.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

class RoundSentenceDone implements Runnable {
    final RoundSentenceRunner runner;

    RoundSentenceDone(RoundSentenceRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.flags[runner.index] = false;
    }
}

/*
 * Runnable that moves the listener's world to its next sentence once the finish voice has ended.
 */
package com.obmebex.ai.english.game.object.select.sentence;

class NextRoundRunnable implements Runnable {

    final  SpeechResultListener speech;

    NextRoundRunnable(SpeechResultListener speech) {
        this.speech = speech;
    }

    @Override
    public void run() {
        speech.world.nextSentence();
    }
}

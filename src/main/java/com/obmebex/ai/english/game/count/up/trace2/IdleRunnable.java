/*
 * Last link: walks back through the stored links to StartSequence and completes it, which ends the
 * start stage.
 */
package com.obmebex.ai.english.game.count.up.trace2;

class IdleRunnable implements Runnable {
    final ReturnAnimationListener returnListener;

    IdleRunnable(ReturnAnimationListener returnListener) {
        this.returnListener = returnListener;
    }

    @Override
    public void run() {
        returnListener.danceRunnable.boingCallback.popCallback.audioTask.startSequence.complete();
    }
}

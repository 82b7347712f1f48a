/*
 * Deferred callback that ends the side-light scene by calling its resetMatch when run.
 */
package com.obmebex.ai.english.game.scene.board;

class CloseMatchRunnable implements Runnable {

    final SideLightMatchScene owner;

    CloseMatchRunnable(SideLightMatchScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.resetMatch();
    }
}

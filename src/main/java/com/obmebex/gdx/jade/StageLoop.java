/*
 * One turn of a loop of the world's play, run as stages of its own (see GameRound): when the turn
 * begins, onLoopStart sets the world up for it, then its stages play.
 */
package com.obmebex.gdx.jade;

public abstract class StageLoop extends GameRound {

    public StageLoop(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * Sets the world up for the turn of the loop, before its stages are made.
     */
    public abstract void onLoopStart(int loopIndex);

    @Override
    public void prepareRound(int round) {
        onLoopStart(round);
    }
}

/*
 * A round of a world's play whose subclasses set the round up in start(round): when the round
 * begins, start runs for its index, then the round's stages (createStages) play next, in order.
 */
package com.obmebex.gdx.jade;

public class JadeRound extends GameRound {

    public JadeRound(JadeWorld world, int round) {
        super(world, round);
    }

    /**
     * Which round of the world this is, from 0 (getIndex).
     */
    public int getRoundIndex() {
        return getIndex();
    }

    /**
     * Sets the world up for the round before its stages are made; nothing by default.
     */
    public void start(int round) {
    }

    @Override
    public void prepare(int index) {
        start(index);
    }

    /**
     * Which round of the world this is, from 0 (getIndex).
     */
    public int getRound() {
        return getIndex();
    }
}

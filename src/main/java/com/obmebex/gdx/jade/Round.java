/*
 * A round of a world's play whose subclasses name their set-up setupRound: when the round begins
 * the world is set up for its index (setupRound), then the round's stages (createSteps) play.
 */
package com.obmebex.gdx.jade;

public class Round extends GameRound {

    public Round(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * Sets the world up for the round of that index before its stages are made; nothing by
     * default.
     */
    public void setupRound(int index) {
    }

    @Override
    public void prepare(int index) {
        setupRound(index);
    }
}

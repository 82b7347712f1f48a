/*
 * A round of a world's play (GameRound) whose subclasses hear, as it begins, that play moved on
 * to its round (onRoundChanged) and make its stages in createStages.
 */
package com.obmebex.gdx.jade;

public abstract class StageSequence extends GameRound {

    public StageSequence(JadeWorld world, int round) {
        super(world, round);
    }

    @Override
    public void onStageChanged(int round) {
        onRoundChanged(round);
    }

    /**
     * Play has moved on to this round, just before its stages start; nothing by default (not every
     * sequence listens).
     */
    public void onRoundChanged(int round) {
    }

    /**
     * The round's stages have all been played; nothing by default.
     */
    public void onComplete(int round) {
    }
}

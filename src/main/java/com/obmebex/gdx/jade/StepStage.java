/*
 * A round of a world's play made of steps (GameRound): the round's steps run in order and, once
 * the last of them has finished, the round hears it in onSequenceEnd.
 */
package com.obmebex.gdx.jade;

public abstract class StepStage extends GameRound {

    public StepStage(JadeWorld world, int sequenceId) {
        super(world, sequenceId);
    }

    /**
     * Which round this is, from 0 (getIndex).
     */
    public int getQuestionIndex() {
        return getIndex();
    }

    /**
     * The round's steps have all finished.
     */
    public abstract void onSequenceEnd(int sequenceId);

    @Override
    public void onStart() {
        // queued first, the round's own steps then go in before it
        world.insertStages(new GameStage() {
            @Override
            public void execute() {
                onSequenceEnd(getIndex());
                finish();
            }
        });
        super.onStart();
    }

    /**
     * Which round this is, from 0 (getIndex).
     */
    public int getRound() {
        return getIndex();
    }
}

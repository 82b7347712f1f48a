/*
 * A round of a world's play whose subclasses name their hooks selectItem (the round's items and
 * state, by its index) and createActions (the stages of the round, in the order they run).
 */
package com.obmebex.gdx.jade;

public abstract class RoundStep extends StageGroup {

    public RoundStep(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * Chooses the round's items before its stages are made.
     */
    public void selectItem(int index) {
    }

    /**
     * The stages of the round, in the order they run.
     */
    public GameStage[] createActions(int index) {
        return new GameStage[0];
    }

    @Override
    public void prepare(int index) {
        selectItem(index);
    }

    @Override
    public GameStage[] createStages(int index) {
        return createActions(index);
    }
}

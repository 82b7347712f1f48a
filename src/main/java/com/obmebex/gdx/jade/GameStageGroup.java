/*
 * A StageGroup whose subclasses name their hooks setup (the index's entities and state) and
 * createActions (the stages of the index, in the order they run).
 */
package com.obmebex.gdx.jade;

public abstract class GameStageGroup extends StageGroup {

    public GameStageGroup(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * Sets up the index before its stages are made.
     */
    public void setup(int index) {
    }

    /**
     * The stages of the index, in the order they run.
     */
    public GameStage[] createActions(int index) {
        return new GameStage[0];
    }

    @Override
    public void prepare(int index) {
        setup(index);
    }

    @Override
    public GameStage[] createStages(int index) {
        return createActions(index);
    }
}

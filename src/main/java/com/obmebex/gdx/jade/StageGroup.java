/*
 * A stage that stands for a run of stages of one index (a round, a page, a scene): when it
 * begins it prepares the index, makes the stages of the index and has the world run them next, in
 * order, then ends itself.
 */
package com.obmebex.gdx.jade;

public abstract class StageGroup extends GameStage {

    private final int index;

    public StageGroup(JadeWorld world, int index) {
        super(world);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The stages of the index, in the order they run.
     */
    public GameStage[] createStages(int index) {
        return new GameStage[0];
    }

    /**
     * Sets up the index (its entities and state) before its stages are made.
     */
    public void prepare(int index) {
    }

    /**
     * The run of the index begins (before prepare).
     */
    public void onSceneChanged(int index) {
    }

    @Override
    public void execute() {
        onSceneChanged(index);
        prepare(index);
        world.insertStages(createStages(index));
        finish();
    }
}

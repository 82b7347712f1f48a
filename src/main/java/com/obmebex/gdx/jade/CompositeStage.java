/*
 * A stage that stands for a run of stages of one index (a round of a puzzle, a question of it),
 * whose subclasses name their hooks onEnter (the index's entities and state) and createSubStages
 * (the stages of the index, in the order they run; a null is left out).
 */
package com.obmebex.gdx.jade;

public abstract class CompositeStage extends StageGroup {

    public CompositeStage(JadeWorld world, int index) {
        super(world, index);
    }

    /**
     * Sets the index up before its stages are made.
     */
    public void onEnter(int index) {
    }

    /**
     * The stages of the index, in the order they run.
     */
    public GameStage[] createSubStages(int index) {
        return new GameStage[0];
    }

    @Override
    public void prepare(int index) {
        onEnter(index);
    }

    @Override
    public GameStage[] createStages(int index) {
        java.util.List<GameStage> stages = new java.util.ArrayList<>();
        for (GameStage stage : createSubStages(index)) {
            if (stage != null) {
                stages.add(stage);
            }
        }
        return stages.toArray(new GameStage[0]);
    }
}

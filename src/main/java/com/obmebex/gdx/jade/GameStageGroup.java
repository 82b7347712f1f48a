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
        onCardSelected(index);
    }

    /**
     * The round of the index (a card, a word) is chosen: its entities are made (setup).
     */
    public void onCardSelected(int index) {
    }

    /**
     * The stages of the index, in the order they run.
     */
    public GameStage[] createActions(int index) {
        return createSteps(index);
    }

    /**
     * The steps of the round of the index, in the order they run (createActions).
     */
    public GameStage[] createSteps(int index) {
        return new GameStage[0];
    }

    // The stages made for the index, in their order
    private GameStage[] steps = new GameStage[0];

    @Override
    public void prepare(int index) {
        setup(index);
    }

    @Override
    public GameStage[] createStages(int index) {
        steps = createActions(index);
        return steps;
    }

    /**
     * Which of the group's stages runs: the place of the first one not finished (the number of
     * stages once all are).
     */
    public int getStepIndex() {
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] != null && !steps[i].isFinished()) {
                return i;
            }
        }
        return steps.length;
    }
}

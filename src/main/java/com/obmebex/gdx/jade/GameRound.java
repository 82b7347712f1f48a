/*
 * One round of a world's play that runs as stages of its own: when the round begins it sets the
 * world up for its index (prepareRound, by default prepare), makes its stages (createStages, by
 * default createSteps; a null in them is left out) and has the world play them next, in order; the
 * round itself then ends, so the world's current stage is one of the round's stages while the
 * round plays.
 */
package com.obmebex.gdx.jade;

public class GameRound extends GameStage {

    private final int index;

    public GameRound(JadeWorld world, int index) {
        super(world);
        this.index = index;
    }

    /**
     * Which round of the world this is, from 0.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the world up for the round before its stages are made; nothing by default.
     */
    public void prepare(int index) {
    }

    /**
     * Sets the world up for the round (prepare).
     */
    public void prepareRound(int round) {
        prepare(round);
        onRoundStart(round);
    }

    /**
     * The round begins, after prepare, for the rounds that name it so; nothing by default.
     */
    public void onRoundStart(int round) {
    }

    /**
     * The stages of the round, in order (createSteps by default).
     */
    public GameStage[] createStages(int round) {
        return createSteps(round);
    }

    /**
     * The stages of the round, for the rounds that name them so; none by default.
     */
    public GameStage[] createSteps(int round) {
        return new GameStage[0];
    }

    /**
     * The world's play has moved on to this round, just before its stages start; nothing by
     * default.
     */
    public void onStageChanged(int round) {
    }

    @Override
    public void onStart() {
        prepareRound(index);
        onStageChanged(index);
        // A null in the stages stands for a stage the round leaves out
        java.util.List<GameStage> stages = new java.util.ArrayList<>();
        for (GameStage stage : createStages(index)) {
            if (stage != null) {
                stages.add(stage);
            }
        }
        world.insertStages(stages.toArray(new GameStage[0]));
        finish();
    }
}

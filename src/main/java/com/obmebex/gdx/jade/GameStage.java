/*
 * One stage of a world's play (an intro, a round, a feedback, an exit). The world runs its stages
 * in order: execute starts a stage, and the stage ends with finish, after which the world starts
 * the next one. Stages written inside a world reach it directly; others get it in the
 * constructor (or when added).
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.condition.Condition;

public abstract class GameStage {

    public JadeWorld world;
    private boolean finished;
    private boolean running;

    public GameStage() {
    }

    public GameStage(JadeWorld world) {
        this.world = world;
    }

    public JadeWorld getWorld() {
        return world;
    }

    void attach(JadeWorld world) {
        if (this.world == null) {
            this.world = world;
        }
    }

    /**
     * Starts the stage.
     */
    public abstract void execute();

    void begin() {
        finished = false;
        running = true;
        execute();
    }

    /**
     * Ends the stage; its world goes on to the next one.
     */
    public void finish() {
        if (finished || !running) {
            return;
        }
        finished = true;
        running = false;
        if (world != null) {
            world.onStageFinished(this);
        }
    }

    /**
     * Ends the stage once the condition holds, e.g. when the media it plays has completed.
     */
    public void addAction(Condition condition) {
        world.waitUntil(condition, this::finish);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

}

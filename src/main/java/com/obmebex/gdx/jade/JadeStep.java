/*
 * A step of a world's play run in order with the others (runSteps): it starts with execute and
 * the world goes on to the next step once it finishes.
 */
package com.obmebex.gdx.jade;

public abstract class JadeStep extends GameStage {

    @Override
    public abstract void execute();
}

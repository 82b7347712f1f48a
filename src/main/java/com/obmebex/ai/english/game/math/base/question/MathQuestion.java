/*
 * Base stage for a math question holding one integer value: subclasses build their scene through
 * createScene, and isZero tests the value against 0.
 */
package com.obmebex.ai.english.game.math.base.question;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.action.Action;

public abstract class MathQuestion extends GameStage {
    
    protected int value;
    
    public MathQuestion(int value) {
        this.value = value;
    }
    
    protected boolean isZero() {
        return value == 0;
    }

    public abstract Action createScene();

    // Runs when a question played through play finishes; may be null
    private Runnable onDone;

    /**
     * Plays the question in the world at once, outside the world's stage queue; onDone (or null)
     * runs when it finishes.
     */
    public void play(JadeWorld world, Runnable onDone) {
        this.world = world;
        this.onDone = onDone;
        start();
    }

    @Override
    public void finish() {
        super.finish();
        Runnable done = onDone;
        onDone = null;
        if (done != null) {
            done.run();
        }
    }
}

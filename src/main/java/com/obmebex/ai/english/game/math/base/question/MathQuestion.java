/*
 * Base stage for a math question holding one integer value: subclasses build their scene through
 * createScene, and isZero tests the value against 0.
 */
package com.obmebex.ai.english.game.math.base.question;

import com.obmebex.gdx.jade.GameStage;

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
}

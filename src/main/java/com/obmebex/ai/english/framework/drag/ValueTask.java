/*
 * Stage that holds an arbitrary value through a setter and a getter. perform is final and calls
 * execute, which does nothing here, so subclasses put their work in execute.
 */
package com.obmebex.ai.english.framework.drag;

import com.obmebex.gdx.jade.GameStage;

// holds a value that can be set and read
public class ValueTask extends GameStage {
    private Object value;

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public final void perform() {
        execute();
    }

    public Object getValue() {
        return value;
    }

    public void execute() {
    }

    /**
     * The stage begins with enter (the gates set their value there), which reaches execute through
     * onStart and perform.
     */
    @Override
    public void start() {
        enter();
    }
}

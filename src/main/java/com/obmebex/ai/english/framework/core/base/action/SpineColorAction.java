/*
 * A step of a sequence that recolours a skeleton (edits its colour timelines and applies them):
 * perform does the work and calls complete when the sequence may go on.
 */
package com.obmebex.ai.english.framework.core.base.action;

import engine.framework.base.action.Action;

public abstract class SpineColorAction extends Action {

    @Override
    public void execute() {
        perform();
    }

    public abstract void perform();
}

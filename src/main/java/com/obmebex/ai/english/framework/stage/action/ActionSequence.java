/*
 * Stage actions run one after another: each starts when the one before it has completed.
 */
package com.obmebex.ai.english.framework.stage.action;

public class ActionSequence extends ActionGroup {

    public ActionSequence() {
        super(false);
    }
}

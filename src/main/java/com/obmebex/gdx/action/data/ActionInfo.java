/*
 * One step of a lesson script as saved with the lesson: plain data (the kind in type, the details
 * in the subclass fields) that createAction turns into the action that runs it.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;

import engine.framework.base.action.BaseAction;

public abstract class ActionInfo {

    // One of ActionTypes.
    public String type;

    protected ActionInfo() {
    }

    protected ActionInfo(String type) {
        this.type = type;
    }

    public abstract BaseAction createAction(GameManager runtime);
}

/*
 * A lesson step in which a character (by entity name) performs a named action with arguments,
 * such as the teacher saying a line.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;

import engine.framework.base.action.BaseAction;
import engine.framework.base.action.actor.TeacherAction;

public class ActorActionInfo extends ActionInfo {

    public String actorName;

    public String actionName;

    public String[] arguments;

    ActorActionInfo() {
        super(ActionTypes.ACTOR);
    }

    public ActorActionInfo(String actorName, String actionName, String... arguments) {
        super(ActionTypes.ACTOR);
        this.actorName = actorName;
        this.actionName = actionName;
        this.arguments = arguments;
    }

    @Override
    public BaseAction createAction(GameManager runtime) {
        return new TeacherAction(this, runtime, actorName, actionName, arguments);
    }
}

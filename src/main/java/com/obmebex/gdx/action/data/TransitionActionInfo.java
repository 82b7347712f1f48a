/*
 * A lesson step that shows a transition game (such as a page turning) between two games.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.action.BaseAction;
import engine.framework.base.action.game.GameAction;

public class TransitionActionInfo extends ActionInfo {

    public String transitionType;

    public String[] arguments;

    // Game the transition is shown over; null means the main game.
    private transient JadeGame game;

    TransitionActionInfo() {
        super(ActionTypes.TRANSITION);
    }

    public TransitionActionInfo(String transitionType, String... arguments) {
        super(ActionTypes.TRANSITION);
        this.transitionType = transitionType;
        this.arguments = arguments;
    }

    public TransitionActionInfo setGame(JadeGame game) {
        this.game = game;
        return this;
    }

    @Override
    public BaseAction createAction(GameManager runtime) {
        return new GameAction(this, runtime, GameAction.TRANSITION, null, transitionType, arguments, null, 0, null, null,
                game);
    }
}

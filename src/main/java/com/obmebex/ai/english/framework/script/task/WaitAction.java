/*
 * Flow step that pauses a sequence for a number of seconds; the same wait as DelayAction.
 */
package com.obmebex.ai.english.framework.script.task;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.gdx.jade.JadeGame;

public class WaitAction extends DelayAction {

    public WaitAction(JadeGame game, float seconds) {
        super(game, seconds);
    }

    public WaitAction(float seconds) {
        super(seconds);
    }
}

/*
 * Flow step that waits a number of seconds of its runner's time, under the name the lesson scene
 * modules use (DelayAction).
 */
package com.obmebex.ai.english.framework.task.base;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.gdx.jade.JadeGame;

public class DelayTask extends DelayAction {

    public DelayTask(JadeGame game, float seconds) {
        super(game, seconds);
    }
}

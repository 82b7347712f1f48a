/*
 * Flow step that leaves a pause of the given seconds around the word audio of a page; it waits
 * like DelayAction.
 */
package com.obmebex.ai.english.framework.task.action;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.gdx.jade.JadeGame;

public class PlayWordsAction extends DelayAction {

    public PlayWordsAction(JadeGame game, float seconds) {
        super(game, seconds);
    }
}

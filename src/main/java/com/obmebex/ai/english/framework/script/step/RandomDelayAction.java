/*
 * Flow step that pauses a sequence for a wait drawn at random by its caller, so that steps started
 * together (lights switching on, say) do not move at once.
 */
package com.obmebex.ai.english.framework.script.step;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.gdx.jade.JadeGame;

public class RandomDelayAction extends DelayAction {

    public RandomDelayAction(JadeGame game, float seconds) {
        super(game, seconds);
    }
}

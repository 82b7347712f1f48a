/*
 * Tasks of a world run one after another, each starting when the one before has finished: a
 * SequenceAction without pauses between its steps.
 */
package com.obmebex.ai.english.framework.stage.action;

import com.obmebex.gdx.jade.JadeWorld;

public class ActionChain extends SequenceAction {

    public ActionChain(JadeWorld<?, ?> world) {
        super(world, 0);
    }
}

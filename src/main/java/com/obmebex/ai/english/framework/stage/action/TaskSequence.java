/*
 * Tasks of a world run one after another: each starts when the one before it has finished, on
 * the world's actions.
 */
package com.obmebex.ai.english.framework.stage.action;

import com.obmebex.gdx.jade.JadeWorld;

public class TaskSequence extends ActionSequence {

    public TaskSequence(JadeWorld<?, ?> world) {
        super(world);
    }
}

/*
 * Queues a WaitAction of the given delay on the stage root at start and, unlike the clip actions,
 * never calls finish itself.
 */
package com.obmebex.ai.english.timedaction;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import com.obmebex.ai.english.framework.script.task.WaitAction;

/**
 * 延迟定时器
 */
public class DelayAction extends GameStage {

    private float delay;

    public DelayAction(JadeWorld world, float delay) {
        super(world);
        this.delay = delay;
    }

    @Override
    public void execute() {
        new WaitAction(delay).whenComplete(this::finish).start(world.getActionManager());
    }
}

/*
 * On perform, builds a new AnimationSequence through the subclass, appends a step that finishes
 * the stage and starts the sequence on the world's action manager. The stage therefore finishes
 * only after every step the subclass added.
 */
package com.obmebex.ai.english.framework.drag;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import engine.framework.base.action.sequence.AnimationSequence;

// 执行一个动画序列，序列结束后完成任务
public abstract class SequenceTask extends GameStage {
    public SequenceTask(JadeWorld world) {
        super(world);
    }

    @Override
    public void perform() {
        AnimationSequence s = new AnimationSequence();
        buildSequence(s);
        // Added after buildSequence so the finish step runs last.
        s.add(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        s.start(jadeWorld.getActionManager());
    }

    public abstract void buildSequence(AnimationSequence s);
}

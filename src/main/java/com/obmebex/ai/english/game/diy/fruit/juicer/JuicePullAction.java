/*
 * Parallel group in the success juice run: the juice sound plays while the scene plays "pull_out"
 * and the cup plays "pull_in". JuicingSequence runs it after the cup's "transition" animation.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;

class JuicePullAction extends ActionBuilder {
    final JuicingSequence sequence;

    JuicePullAction(JuicingSequence sequence, SoundTask... actions) {
        super(actions);
        this.sequence = sequence;
    }

    @Override
    protected void build(ActionGroup group) {
        group.add(ActionFactory.playSound(sequence.world, "juice"));
        group.add(ActionFactory.playAnimation(sequence.world.sceneEntity, new String[]{"pull_out"}, null));
        group.add(ActionFactory.playAnimation(sequence.world.cupEntity, new String[]{"pull_in"}, null));
    }
}

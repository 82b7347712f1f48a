/*
 * Parallel group in the success juice run: the juicer sound, a 0.5 fade of the juiced fruits after
 * a 1.5 delay, and the scene playing "right" then "end" before it settles on "water_idle". The
 * fruit array is taken from juicedFruits when buildGroup runs.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;

class CorrectJuiceAction extends ActionBuilder {
    final JuicingSequence sequence;

    CorrectJuiceAction(JuicingSequence sequence, SoundTask... tasks) {
        super(tasks);
        this.sequence = sequence;
    }

    @Override
    protected void build(ActionGroup group) {
        group.add(ActionFactory.playSound(sequence.world, "juicer"));
        group.add(new MoveAction(sequence.world.game,
                TweenFactory.fadeOutTween(sequence.world.juicedFruits.toArray(new FruitEntity[0]), 0.5f)
                        .delay(1.5f)));
        group.add(ActionFactory.playAnimation(sequence.world.sceneEntity, new String[]{"right", "end"},
                "water_idle"));
    }
}

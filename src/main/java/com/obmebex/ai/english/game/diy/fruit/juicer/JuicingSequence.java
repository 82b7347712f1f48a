/*
 * Success juice run built from the world's parts. It starts the machine and shakes, juices with
 * CorrectJuiceAction, fades the juiced fruits and removes them with createResetAction, then slides
 * in the cup and pours with JuicePullAction. After the cup fades in and the touch entity fades
 * out, it unlocks interaction and clears fruit components. It ends with the cup looping "hint".
 * The world's sceneEntity, cupEntity and touchEntity must already be set, and the fade arrays are
 * snapshots taken when the sequence is built.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SequenceTask;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;
import com.obmebex.gdx.entity.Entity;

class JuicingSequence extends SequenceTask {
    final DiyFruitJuicerWorld world;

    JuicingSequence(DiyFruitJuicerWorld world, SoundTask... actions) {
        super(actions);
        this.world = world;
    }

    @Override
    protected void buildSequence(ActionSequence actions) {
        actions.append(ActionFactory.playAnimation(world.sceneEntity, new String[]{"start"}, null));
        actions.append(world.createShakeAction());

        actions.append(new CorrectJuiceAction(this));

        actions.append(ActionFactory.fadeOut(world.juicedFruits.toArray(new FruitEntity[0])));
        actions.append(world.createResetAction());
        actions.append(ActionFactory.playSound(world,
                "object_slide_in"));

        actions.append(ActionFactory.playAnimation(world.cupEntity, new String[]{"transition"}, null));

        actions.append(new JuicePullAction(this));

        actions.append(ActionFactory.fadeIn((Entity) world.cupEntity));
        actions.append(ActionFactory.fadeOut(world.touchEntity));

        actions.append(new RunAction(new JuiceEndTask(this)));
        actions.append(new ClearFruitAction(this));

        actions.append(ActionFactory.unlockInteraction(world));

        actions.append(ActionFactory.playAnimation(world.cupEntity, null, "hint"));
    }
}

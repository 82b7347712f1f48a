/*
 * Calls clearComponents on every FruitEntity in the world, then finishes at once. JuicingSequence
 * runs it after JuiceEndTask.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;
import com.obmebex.gdx.entity.Entity;

class ClearFruitAction extends SoundTask {
    final JuicingSequence sequence;

    ClearFruitAction(JuicingSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public void execute() {
        sequence.world.findEntities(entity -> entity instanceof FruitEntity)
                .forEach(e -> {
                    e.clearComponents();
                });

        finish();
    }

    /**
     * The entities the juice run clears: the fruits.
     */
    static boolean isClearTarget(Entity entity) {
        return entity instanceof FruitEntity;
    }
}

/*
 * Sound task that owns a set of DragEntity objects. Construction links each entity back to this
 * task, execute makes them interactable and activates interaction, and finish, called from a
 * correct drop, resets the interaction manager and completes the task.
 */
package com.obmebex.ai.english.game.object.guess.photoprint.runnable;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.ai.english.game.object.guess.photoprint.entity.DragEntity;

public class DragGroupRunnable extends SoundTask {

    private DragEntity[] dragEntities;
    private ObjectGuessPhotoprintWorld world;

    public DragGroupRunnable(ObjectGuessPhotoprintWorld world , DragEntity[] dragEntities) {
        for (int i = 0; i < dragEntities.length; i++) {
            // Each entity needs this link before a correct drop, which calls finish.
            dragEntities[i].setRunnable(this);
        }
        this.dragEntities = dragEntities;
        this.world = world;
    }

    @Override
    public void execute() {
        for (int i = 0; i < dragEntities.length; i++) {
            dragEntities[i].setInteract(true);
        }
        world.getInteractionManager().activate();
    }

    public void finish() {
        world.getInteractionManager().reset();
        complete();
    }
}

/*
 * Judges a dropped object by name: any target word goes to onCorrectChoice, and any other name
 * goes to onWrongChoice, which sends it back home. The sixth object is judged wrong unless its
 * word repeats a target.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

/**
 * 松开时判断选项是否为目标词
 */
class ChoiceDragListener extends DragListener {

    final ObjectFindHouseWorld.ChoiceTask task;
    final ObjectFindHouseWorld.Choice choice;

    ChoiceDragListener(ObjectFindHouseWorld.ChoiceTask task, ObjectFindHouseWorld.Choice choice) {
        this.task = task;
        this.choice = choice;
    }

    @Override
    public void onDragEnd(Entity sender, float x, float y, float startX, float startY, float deltaX, float deltaY) {
        if (task.world.targetWords.contains(choice.mName)) {
            task.onCorrectChoice(choice);
        } else {
            task.onWrongChoice(choice);
        }
    }

}

/*
 * Adapts the choice stage's board check to a Condition, so the stage can wait until every display
 * word is settled.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.gdx.condition.Condition;

public final class BoardCompleteCondition implements Condition {

    private final ObjectFindHouseWorld.ChoiceTask task;

    public BoardCompleteCondition(ObjectFindHouseWorld.ChoiceTask task) {
        this.task = task;
    }

    @Override
    public final boolean value() {
        return task.isBoardComplete();
    }
}

/*
 * Condition that holds whenever the wrapped WaitTask reports ready, asking the task again on every
 * check.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import com.obmebex.gdx.condition.Condition;

public final class ShelfFindBookCondition implements Condition {
    private final ShelfFindBookWorld.WaitTask task;

    public ShelfFindBookCondition(ShelfFindBookWorld.WaitTask task) {
        this.task = task;
    }

    @Override
    public final boolean value() {
        return task.isReady();
    }
}

/*
 * Adapts a CheckCompletionTask to the Condition interface so waitUntil can poll it; value() is
 * true only once every actor reports isMatched.
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.obmebex.gdx.condition.Condition;

/**
 * 所有物体都已匹配时成立的条件
 */
public final class MatchCompletionCondition implements Condition {

    /**
     * 检查完成的任务
     */
    private final ObjectSortSplit3World.CheckCompletionTask task;

    public MatchCompletionCondition(ObjectSortSplit3World.CheckCompletionTask task) {
        this.task = task;
    }

    @Override
    public boolean value() {
        return task.isAllMatched();
    }
}

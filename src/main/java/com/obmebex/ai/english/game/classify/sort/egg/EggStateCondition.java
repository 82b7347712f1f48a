/*
 * Condition that becomes true once the given state flag reports completion, checked afresh on
 * every call to value.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.condition.Condition;

public final class EggStateCondition implements Condition {

    private final ClassifySortEggWorld.DragPlayState.StateFlag flag;

    public EggStateCondition(ClassifySortEggWorld.DragPlayState.StateFlag flag) {
        this.flag = flag;
    }

    @Override public final boolean value() {
        return flag.isComplete();
    }
}

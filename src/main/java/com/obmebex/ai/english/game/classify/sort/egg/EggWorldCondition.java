/*
 * Condition that holds while the shared drag play state still has an unmatched card, read live
 * from that state on each call.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.condition.Condition;

public final class EggWorldCondition implements Condition {

    private final ClassifySortEggWorld.DragPlayState state;

    public EggWorldCondition(ClassifySortEggWorld.DragPlayState state) {
        this.state = state;
    }

    @Override public final boolean value() {
        return state.hasUnmatchedCard();
    }
}

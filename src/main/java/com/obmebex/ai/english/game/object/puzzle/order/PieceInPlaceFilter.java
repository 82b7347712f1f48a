/*
 * Predicate that passes a piece when the given play stage reports it at its correct list position;
 * the TV focus manager is built with it.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.ai.english.game.object.puzzle.order.entity.ObjectPuzzleOrderEntity;

import engine.framework.base.function.Predicate;

public final class PieceInPlaceFilter implements Predicate<ObjectPuzzleOrderEntity> {

    private final ObjectPuzzleOrderWorld.PlayRoundAction step;

    public PieceInPlaceFilter(ObjectPuzzleOrderWorld.PlayRoundAction step) {
        this.step = step;
    }

    @Override
    public final boolean test(ObjectPuzzleOrderEntity piece) {
        return step.isInPlace(piece);
    }
}

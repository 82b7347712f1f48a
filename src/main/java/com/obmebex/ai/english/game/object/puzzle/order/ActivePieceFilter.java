/*
 * Singleton predicate that passes a puzzle piece only when it is disabled; the TV win check
 * applies it to every piece.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.ai.english.game.object.puzzle.order.entity.ObjectPuzzleOrderEntity;

import engine.framework.base.function.Predicate;

public final class ActivePieceFilter implements Predicate<ObjectPuzzleOrderEntity> {

    public static final ActivePieceFilter INSTANCE = new ActivePieceFilter();

    private ActivePieceFilter() { }

    @Override
    public final boolean test(ObjectPuzzleOrderEntity piece) {
        return piece.isDisabled();
    }
}

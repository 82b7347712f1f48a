/*
 * Stateless singleton pair predicate that passes a piece when it has the state given by the
 * integer; the TV win check applies it to every piece with 0.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.ai.english.game.object.puzzle.order.entity.ObjectPuzzleOrderEntity;

import engine.framework.core.function.PairPredicate;

public final class PieceIndexFilter implements PairPredicate<ObjectPuzzleOrderEntity, Integer> {

    public static final PieceIndexFilter INSTANCE = new PieceIndexFilter();

    private PieceIndexFilter() { }

    @Override
    public final boolean test(ObjectPuzzleOrderEntity pieceA, Integer index) {
        return pieceA.hasState(index);
    }
}

/*
 * Shared stateless predicate for the TV focus manager: true when the tested actor sits on its
 * matching base. Only actors may be passed, since the cast is unchecked.
 */
package com.obmebex.ai.english.game.math.sort.line;

import engine.framework.base.function.Predicate;

public final class PlacedCorrectlyPredicate implements Predicate {
    public static final PlacedCorrectlyPredicate INSTANCE = new PlacedCorrectlyPredicate();

    private PlacedCorrectlyPredicate() {
    }

    @Override
    public final boolean test(Object entity) {
        return MathSortLineWorld.isPlacedCorrectly((MathSortLineWorld.Actor) entity);
    }
}

/*
 * Matches placeholder frames that hold no card, judged by a null cardKey property; one shared
 * instance serves every search, since it keeps no state.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.PlaceholderEntity;

import engine.framework.base.function.Predicate;

public final class EmptyPlaceholderPredicate implements Predicate<PlaceholderEntity> {

    public static final EmptyPlaceholderPredicate INSTANCE = new EmptyPlaceholderPredicate();

    private EmptyPlaceholderPredicate() {
    }

    @Override
    public final boolean test(PlaceholderEntity placeholder) {
        return placeholder.getProperty(ClassifySortEggWorld.cardKey) == null;
    }
}

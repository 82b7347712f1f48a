/*
 * Singleton predicate that passes a grid cell only when it is both visible and enabled; showHint
 * waits until all 81 cells pass before building its pointing sequence.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridEntity;

import engine.framework.base.function.Predicate;

public final class EntityEnabledPredicate implements Predicate {
    
    public static final EntityEnabledPredicate INSTANCE = new EntityEnabledPredicate();
    
    private EntityEnabledPredicate() {
        
    }

    @Override
    public final boolean test(Object object) {
        WordPaintGridEntity entity = (WordPaintGridEntity) object;
        return entity.isVisible() && entity.isEnabled();
    }
}

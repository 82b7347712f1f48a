/*
 * Singleton predicate that tests an entity with UiSongLearnWorld.isSecondaryEntity, with and, or
 * and negate built through Predicates.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class EntityPredicate2 implements Predicate {
    public static final EntityPredicate2 INSTANCE = new EntityPredicate2();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private  EntityPredicate2() {
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Anything passed in must be an Entity or the cast throws ClassCastException.
        return UiSongLearnWorld.isSecondaryEntity((Entity) obj);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}

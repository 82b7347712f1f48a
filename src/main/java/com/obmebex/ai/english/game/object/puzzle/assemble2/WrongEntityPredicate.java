/*
 * Matches the wrong piece of a round by asking the world whether an object is in its wrong-piece
 * list, and builds and, or and negate through Predicates. test casts its argument, so any object
 * that is not a SpriteEntity fails with a ClassCastException.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class WrongEntityPredicate implements Predicate {

    private final ObjectPuzzleAssemble2World world;

    public WrongEntityPredicate(ObjectPuzzleAssemble2World world) {
        this.world = world;
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public final boolean test(Object object) {
        return world.isWrongEntity((SpriteEntity) object);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}

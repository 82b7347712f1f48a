/*
 * A stateless shared predicate that passes each tested object to the world's static actor check
 * and returns its answer.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import com.obmebex.ai.english.game.object.draw.zombie.entity.ActorEntity;

import engine.framework.base.function.Predicate;

/**
 * <p><b>Actor Predicate</b></p>
 */
public final class ActorPredicate implements Predicate {

    public static final ActorPredicate INSTANCE = new ActorPredicate();

    private ActorPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        // The argument must be an ActorEntity or null; any other object makes this cast throw
        // ClassCastException.
        return ObjectDrawZombieWorld.checkActor((ActorEntity) o);
    }
}

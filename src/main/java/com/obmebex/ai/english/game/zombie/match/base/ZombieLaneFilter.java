/*
 * Matches drop boxes in the same lane as a zombie, whatever the zombie's horizontal position.
 * handleCardDrop uses it when no free box lies under a zombie in the right half.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.gdx.touch.drag.DropBox;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class ZombieLaneFilter implements Predicate {

    private final ZombieEntity zombie;

    public ZombieLaneFilter(ZombieEntity zombie) {
        this.zombie = zombie;
    }

    @Override
    public final boolean test(Object value) {
        DropBox box = (DropBox) value;
        // Testing the box's own centre x with the zombie's y reduces the check to whether the
        // zombie's y falls inside the box's vertical span.
        return box.hitTest(box.getCenterX(), zombie.getY());
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }
}

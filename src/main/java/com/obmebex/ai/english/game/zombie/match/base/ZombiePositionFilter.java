/*
 * Matches a drop box that contains the zombie's position point. handleCardDrop uses it to find the
 * free box directly under the targeted zombie.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.gdx.touch.drag.DropBox;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class ZombiePositionFilter implements Predicate {

    private final ZombieEntity zombie;

    public ZombiePositionFilter(ZombieEntity zombie) {
        this.zombie = zombie;
    }

    @Override
    public final boolean test(Object value) {
        DropBox dropBox = (DropBox) value;
        // Only the zombie's position point is tested, so a zombie whose body overlaps a box while
        // that point lies outside it does not match.
        return dropBox.contains(zombie.getPosition());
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

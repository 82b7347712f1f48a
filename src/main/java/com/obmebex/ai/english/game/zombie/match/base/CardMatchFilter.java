/*
 * Matches zombies whose own word equals the card's word. handleCardDrop uses it to pick which
 * zombie a TV-confirmed card should target.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.ai.english.game.zombie.match.put.entity.CardEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class CardMatchFilter implements Predicate {

    private final CardEntity card;

    public CardMatchFilter(CardEntity card) {
        this.card = card;
    }

    @Override
    public final boolean test(Object value) {
        ZombieEntity zombie = (ZombieEntity) value;
        // equals is called on the zombie's word, so a zombie whose word is null would throw here.
        return zombie.getSelfWord().equals(card.getWord());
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

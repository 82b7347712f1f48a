/*
 * Picks the cards that are sent back after a wrong round: those lying in a slot not their own
 * (MisplacedCardCheck).
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class MisplacedCardFilter implements Predicate<SpriteEntity> {

    public static final MisplacedCardFilter INSTANCE = new MisplacedCardFilter();

    private MisplacedCardFilter() {
    }

    @Override
    public boolean test(SpriteEntity card) {
        return MisplacedCardCheck.INSTANCE.test(card);
    }
}

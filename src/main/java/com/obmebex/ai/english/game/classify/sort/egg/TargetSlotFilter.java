/*
 * Picks the slot a card belongs in: the slot whose INDEX is the card's TARGET_INDEX.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class TargetSlotFilter implements Predicate<PlaceholderEntity> {

    private final SpriteEntity card;

    public TargetSlotFilter(SpriteEntity card) {
        this.card = card;
    }

    @Override
    public boolean test(PlaceholderEntity slot) {
        return java.util.Objects.equals(slot.getProperty("INDEX"), card.getProperty("TARGET_INDEX"));
    }
}

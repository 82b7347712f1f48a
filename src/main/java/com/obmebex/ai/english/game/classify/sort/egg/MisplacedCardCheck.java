/*
 * Whether a card lies in a slot that is not its own: it has a slot (FRAME) and that slot's INDEX is
 * not the card's TARGET_INDEX.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class MisplacedCardCheck implements Predicate<SpriteEntity> {

    public static final MisplacedCardCheck INSTANCE = new MisplacedCardCheck();

    private MisplacedCardCheck() {
    }

    @Override
    public boolean test(SpriteEntity card) {
        PlaceholderEntity slot = card.getProperty(ClassifySortEggWorld.frameKey);
        return slot != null && !java.util.Objects.equals(slot.getProperty("INDEX"), card.getProperty("TARGET_INDEX"));
    }
}

/*
 * Holds once every hand of the list is disabled (SpriteEntityPredicate), i.e. once the child has
 * popped all the hands that were asked for.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.List;

public class AllHandsDisabledCondition implements Condition {

    private final List<SpriteEntity> hands;

    public AllHandsDisabledCondition(List<SpriteEntity> hands) {
        this.hands = hands;
    }

    @Override
    public boolean value() {
        for (SpriteEntity hand : hands) {
            if (!SpriteEntityPredicate.INSTANCE.test(hand)) {
                return false;
            }
        }
        return true;
    }
}

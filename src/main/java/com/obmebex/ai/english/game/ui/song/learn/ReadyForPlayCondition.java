/*
 * Condition that is true when the world reports isReadyForPlay. value reads the world on every
 * call, so the result follows the world's current state rather than a stored flag; the other
 * methods hand this object to ConditionUtils.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class ReadyForPlayCondition implements Condition {
    /**
     * Set once in the constructor; a null world makes value throw when first called.
     */
    private final UiSongLearnWorld world;

    public  ReadyForPlayCondition(UiSongLearnWorld uiSongLearnWorld) {
        this.world = uiSongLearnWorld;
    }

    @Override
    public Condition and(Condition condition) {
        return ConditionUtils.and(this, condition);
    }

    @Override
    public boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }

    @Override
    public Condition or(Condition condition) {
        return ConditionUtils.or(this, condition);
    }

    @Override
    public boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }

    @Override
    public Boolean get() {
        return ConditionUtils.get(this);
    }

    @Override
    public Condition negate() {
        return ConditionUtils.negate(this);
    }

    @Override
    public final boolean value() {
        // The only world-specific method; isTrue, isFalse and get go through ConditionUtils
        // instead of reading the world directly.
        return this.world.isReadyForPlay();
    }
}

/*
 * Tests whether one onlyeye entity's eye is both visible and fully opaque, so an eye still fading
 * in fails; any argument that is not an ObjectGuessOnlyeyeEntity makes the cast throw.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import com.obmebex.ai.english.game.object.guess.onlyeye.entity.ObjectGuessOnlyeyeEntity;

import engine.framework.base.function.Predicate;

/**
 * 单个眼睛张开的条件
 */
public final class EyeOpenCondition implements Predicate {
    public static final EyeOpenCondition INSTANCE = new EyeOpenCondition();

    private EyeOpenCondition() {}

    @Override
    public final boolean test(Object o) {
        ObjectGuessOnlyeyeEntity object = (ObjectGuessOnlyeyeEntity)o;
        return object.eyeEntity.isVisible() && object.eyeEntity.getAlpha() == 1;
    }
}

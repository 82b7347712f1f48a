/*
 * Condition that holds while a CardAnimation reports itself enabled, meaning its world is not
 * stopped; CardAnimation ANDs it with its tween finishing.
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.obmebex.gdx.condition.Condition;

public final class CardAnimationCondition implements Condition {
    private final MathPutEquation3World.StageActions.SumCheckStep.CardAnimation animation;

    public CardAnimationCondition(MathPutEquation3World.StageActions.SumCheckStep.CardAnimation animation) {
        this.animation = animation;
    }

    @Override
    public final boolean value() {
        return animation.isEnabled();
    }
}

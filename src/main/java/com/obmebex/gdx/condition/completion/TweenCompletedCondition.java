/*
 * Holds once the tween (or timeline) has finished; a tween that is none holds at once.
 */
package com.obmebex.gdx.condition.completion;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.gdx.condition.Condition;

public class TweenCompletedCondition implements Condition {

    private final BaseTween<?> tween;

    public TweenCompletedCondition(BaseTween<?> tween) {
        this.tween = tween;
    }

    @Override
    public boolean value() {
        return tween == null || tween.isFinished();
    }
}

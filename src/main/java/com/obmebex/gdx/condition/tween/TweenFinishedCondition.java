/*
 * Holds once the tween has finished, under the name the equation games use
 * (TweenCompletedCondition).
 */
package com.obmebex.gdx.condition.tween;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.gdx.condition.completion.TweenCompletedCondition;

public class TweenFinishedCondition extends TweenCompletedCondition {

    public TweenFinishedCondition(BaseTween<?> tween) {
        super(tween);
    }
}

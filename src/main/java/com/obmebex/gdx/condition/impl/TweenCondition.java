/*
 * Holds once the tween has finished (TweenCompletedCondition, under the name the games give it).
 */
package com.obmebex.gdx.condition.impl;

import aurelienribon.tweenengine.BaseTween;

import com.obmebex.gdx.condition.completion.TweenCompletedCondition;

public class TweenCondition extends TweenCompletedCondition {

    public TweenCondition(BaseTween<?> tween) {
        super(tween);
    }
}

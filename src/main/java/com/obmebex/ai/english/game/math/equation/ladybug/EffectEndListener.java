/*
 * Reacts to an event of the sparkle animation by fading the wrong bug out over 0.5 seconds, then
 * passes control to ReturnTweenListener. It carries the bug plus its index and total for the later
 * steps.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;

class EffectEndListener implements AnimationEventListener {
    final SparkleCallback effect;
    final SpineAnimationEntity object;
    final int index;
    final int total;

    EffectEndListener(SparkleCallback effect, SpineAnimationEntity object, int index, int total) {
        this.effect = effect;
        this.object = object;
        this.index = index;
        this.total = total;

    }

    @Override
    public void onEvent(AnimationEntity animationEntity, String name, String event) {
        // Fires on any event name from the effect.
        object.fadeTo(0F, 0.5F).setCallback(new ReturnTweenListener(this));
    }
}

/*
 * Holds once a spine animation entity has played its current animation to the end (the
 * AnimationCondition under the name the sequences wait on).
 */
package com.obmebex.gdx.condition.animation;

import com.obmebex.gdx.animation.SpineAnimationEntity;

public class AnimationCompleteCondition extends AnimationCondition {

    public AnimationCompleteCondition(SpineAnimationEntity entity) {
        super(entity);
    }
}

/*
 * Holds once a spine animation entity has played its current animation to the end (the
 * AnimationCondition under the name the stages that wait on completions use).
 */
package com.obmebex.gdx.condition.completion;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.animation.AnimationCondition;

public class AnimationCompletedCondition extends AnimationCondition {

    public AnimationCompletedCondition(SpineAnimationEntity entity) {
        super(entity);
    }
}

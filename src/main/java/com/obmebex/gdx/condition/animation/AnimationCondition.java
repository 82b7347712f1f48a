/*
 * Holds once a spine animation entity has played its current animation to the end.
 */
package com.obmebex.gdx.condition.animation;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;

public class AnimationCondition implements Condition {

    private final SpineAnimationEntity entity;

    public AnimationCondition(SpineAnimationEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean value() {
        return entity.isComplete();
    }
}

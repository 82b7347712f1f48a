/*
 * Condition that becomes true when the wrapped spine entity is enabled, which the TV branch uses
 * to disable animals as they turn on.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;

public final class EntityEnabledCondition implements Condition {
    private final SpineAnimationEntity entity;

    public EntityEnabledCondition(SpineAnimationEntity entity) {
        this.entity = entity;
    }

    @Override
    public final boolean value() {
        return entity.isEnabled();
    }
}

/*
 * Becomes true once the given card has loaded and built its content, which lets the world delay
 * its tween.
 */
package com.obmebex.ai.english.ui.mastery.entity;

import com.obmebex.gdx.condition.Condition;

public final class MasteryCondition implements Condition {

    private final UiMasteryEntity entity;

    public MasteryCondition(UiMasteryEntity entity) {
        this.entity = entity;
    }

    @Override
    public final boolean value() {
        return entity.isDrawableLoaded();
    }
}

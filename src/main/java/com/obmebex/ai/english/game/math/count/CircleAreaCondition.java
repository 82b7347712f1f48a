/*
 * Condition that reports whether a trace path is currently touching a given circle. Both objects
 * are stored by reference, so moving the circle or advancing the path changes later answers
 * without building a new condition.
 */
package com.obmebex.ai.english.game.math.count;

import com.badlogic.gdx.math.Circle;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class CircleAreaCondition implements Condition {
    /**
     * Despite the field name, this holds the TracePath passed to the constructor.
     */
    private final MathCountTraceBaseWorld.TracePath zone;
    private final Circle circle;
    public CircleAreaCondition(MathCountTraceBaseWorld.TracePath path, Circle circle2) {
        this.zone = path;
        this.circle = circle2;
    }
    @Override
    public Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }
    @Override
    public boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }
    @Override
    public Condition or(Condition other) {
        return ConditionUtils.or(this, other);
    }
    @Override
    public boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }
    @Override
    public Boolean get() {
        return ConditionUtils.get(this);
    }
    @Override
    public Condition negate() {
        return ConditionUtils.negate(this);
    }
    @Override
    public final boolean value() {
        // TracePath.isTouching makes the decision; this class adds no tolerance or caching of its
        // own.
        return this.zone.isTouching(this.circle);
    }
}

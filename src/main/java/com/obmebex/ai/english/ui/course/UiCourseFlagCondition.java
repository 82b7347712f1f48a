/*
 * Singleton condition whose value reads the static course flag from UiCourseWorld each time it is
 * asked, so it reflects the current flag rather than one captured at creation. The other methods
 * pass this instance to ConditionUtils for combining and evaluating.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.gdx.condition.ConditionUtils;
import com.obmebex.gdx.condition.Condition;

public final class UiCourseFlagCondition implements Condition  {
    public static final UiCourseFlagCondition INSTANCE = new UiCourseFlagCondition();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private UiCourseFlagCondition()
    {
    }

    @Override
    public Condition and(Condition other)
    {
        return ConditionUtils.and(this, other);
    }

    @Override
    public boolean isTrue()
    {
        return ConditionUtils.isTrue(this);
    }

    @Override
    public Condition or(Condition other)
    {
        return ConditionUtils.or(this, other);
    }

    @Override
    public boolean isFalse()
    {
        return ConditionUtils.isFalse(this);
    }

    @Override
    public Boolean get()
    {
        return ConditionUtils.get(this);
    }

    @Override
    public Condition negate()
    {
        return ConditionUtils.negate(this);
    }

    @Override
    public final boolean value()
    {
        return UiCourseWorld.getCourseFlag();
    }
}

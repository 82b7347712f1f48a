/*
 * A shared, stateless predicate that casts the tested object to Entity and delegates to
 * UiCourseLessonWorld.isTouchableToDisable, so a non-Entity argument throws ClassCastException.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

/**
 * 按 UiCourseLessonWorld 中的条件筛选实体
 */
public final class LessonEntityMatcher implements Predicate {

    public static final LessonEntityMatcher INSTANCE = new LessonEntityMatcher();

    private LessonEntityMatcher() {
    }

    @Override
    public final boolean test(Object t) {
        return UiCourseLessonWorld.isTouchableToDisable((Entity) t);
    }

}

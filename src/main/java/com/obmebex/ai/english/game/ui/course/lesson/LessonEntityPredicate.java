/*
 * A shared, stateless predicate like LessonEntityMatcher, but it delegates to
 * UiCourseLessonWorld.isTouchableToEnable; the tested object is cast to Entity, so other types
 * throw ClassCastException.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

/**
 * 按 UiCourseLessonWorld 中的条件筛选实体
 */
public final class LessonEntityPredicate implements Predicate {

    public static final LessonEntityPredicate INSTANCE = new LessonEntityPredicate();

    private LessonEntityPredicate() {
    }

    @Override
    public final boolean test(Object t) {
        return UiCourseLessonWorld.isTouchableToEnable((Entity) t);
    }
}

/*
 * Polled through world.runWhen from playEnterAnimation; value delegates to isContentReady, so
 * subclass overrides decide when the entrance tween starts.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.obmebex.gdx.condition.Condition;

/**
 * 课程图片加载完成的条件
 */
public final class LessonReadyCondition implements Condition {

    private final UiCourseLessonEntity lessonEntity;

    public LessonReadyCondition(UiCourseLessonEntity lessonEntity) {
        this.lessonEntity = lessonEntity;
    }

    @Override
    public final boolean value() {
        return lessonEntity.isContentReady();
    }

}

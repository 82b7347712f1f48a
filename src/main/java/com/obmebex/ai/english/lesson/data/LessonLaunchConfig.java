/*
 * Names one section of one lesson: the category, the day within it and the section (1 or 2; -1 or
 * 0 where a caller preloads without a section). Kept in the persisted launch history and the
 * downloaded-lesson list, so two configs with the same three values are equal.
 */
package com.obmebex.ai.english.lesson.data;

import com.obmebex.ai.english.GameCategories;

import java.util.Objects;

public class LessonLaunchConfig {

    public String category;
    public int day;
    public int section;

    public LessonLaunchConfig() {
    }

    public LessonLaunchConfig(String category, int day, int section) {
        this.category = category;
        this.day = day;
        this.section = section;
    }

    /**
     * The id of the lesson this section belongs to, category and day joined by an underscore.
     */
    public String getLessonId() {
        return category + "_" + day;
    }

    /**
     * Whether this is the first lesson of the course (day 1 of the first lesson category).
     */
    public boolean isFirstLesson() {
        return GameCategories.lessonCategories[0].equals(category) && day == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LessonLaunchConfig)) {
            return false;
        }
        LessonLaunchConfig other = (LessonLaunchConfig) o;
        return day == other.day && section == other.section && Objects.equals(category, other.category);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, day, section);
    }

    @Override
    public String toString() {
        return getLessonId() + "_" + section;
    }
}

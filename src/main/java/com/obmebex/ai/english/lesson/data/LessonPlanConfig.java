/*
 * A lesson position, category and day, as answered by the previous and next lesson look-ups; a
 * null category means there is no such lesson.
 */
package com.obmebex.ai.english.lesson.data;

public class LessonPlanConfig {

    public String category;
    public int day;

}

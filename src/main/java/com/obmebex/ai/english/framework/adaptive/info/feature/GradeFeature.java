/*
 * The grade a game adapts its content to, from the learner's level (age): grade 1 up to four
 * years, grade 2 at five, grade 3 from six on.
 */
package com.obmebex.ai.english.framework.adaptive.info.feature;

public class GradeFeature {

    public static final int MIN_GRADE = 1;
    public static final int MAX_GRADE = 3;

    public static int toGrade(int level) {
        if (level <= 4) {
            return MIN_GRADE;
        }
        return Math.min(MAX_GRADE, level - 3);
    }
}

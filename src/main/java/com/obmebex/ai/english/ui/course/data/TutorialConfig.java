/*
 * The course screen's tutorials still to show: the first-category tutorial of a new learner, the
 * opening tutorial of the first visit of a day and the first-lesson tutorial that follows it.
 * guideClosing is set while the category guide fades out.
 */
package com.obmebex.ai.english.ui.course.data;

public class TutorialConfig {

    public boolean isFirstCategoryTutorialEnabled = true;

    public boolean isOpeningTutorialEnabled;

    public boolean isFirstLessonTutorialEnabled;

    public boolean guideClosing;

    public boolean hasTutorial() {
        return isFirstCategoryTutorialEnabled || isOpeningTutorialEnabled || isFirstLessonTutorialEnabled;
    }

    public void disableFirstCategoryTutorial() {
        isFirstCategoryTutorialEnabled = false;
    }

    public void enableOpeningTutorial() {
        isOpeningTutorialEnabled = true;
    }
}

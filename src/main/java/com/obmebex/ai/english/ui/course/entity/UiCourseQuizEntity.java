/*
 * Turns a lesson tile into a quiz tile. The base constructor runs first and builds the lesson
 * state, then its purchase click handler is swapped for one that opens the quiz or shows a lock
 * tip. Quiz completion and score come from QuizResults for the category and day. draw adds a lock
 * mask, a 0% progress bar for an open but unfinished quiz, or the score in a circle, on top of the
 * base layers.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.ai.english.game.quiz.question.content.record.QuizRecordManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityLayout;

import engine.framework.base.component.Component;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.AppContext;
import ext.gdx.base.graphics.image.LoadableImage;
import engine.framework.base.text.label.LabelEntity;

public class UiCourseQuizEntity extends UiCourseLessonEntity {

    private boolean isTestLocked;
    private Sprite spriteTestMask;
    private Sprite spriteTestScoreHolder;
    private LabelEntity scoreDrawable;
    private boolean isTestCompleted;
    private int score;

    public UiCourseQuizEntity(LoadableImage panel, final String category, final int day, final int section,
                              boolean isTestLocked) {
        super(panel, category, day, section);

        this.isTestLocked = isTestLocked;
        // The day is passed to QuizResults as a string key; the score is read only for completed
        // quizzes and stays 0 otherwise.
        this.isTestCompleted = QuizRecordManager.getInstance().isCompleted(category, String.valueOf(day));
        if (isTestCompleted) {
            this.score = QuizRecordManager.scoreOf(QuizRecordManager.getInstance().getRecord(category, String.valueOf(day)));
        }
        spriteTestMask = new Sprite(asset.getRegion("test_mask"));
        spriteTestScoreHolder = new Sprite(asset.getRegion("test_circle"));

        // The label is built even for unfinished quizzes, where it reads 0分, but draw shows it
        // only once the quiz is completed.
        scoreDrawable = new LabelEntity(score + "分", asset.getFont("quiz_score_font"));

        // Only an unlocked, unfinished quiz needs progress sprites; they replace any the base
        // created and start at 0%.
        if (!isTestLocked && !isTestCompleted) {
            spriteProgressbar = new Sprite(asset.getRegion("progress_bar"));
            spriteProgressContainer = new Sprite(asset.getRegion("progress_container"));
            this.progressPercent = 0f;
            spriteProgressPercent = new LabelEntity(((int) (progressPercent * 100)) + "%",
                    asset.getFont("lesson_progress_font"));
        }

        // Removes the first ClickListener, which is the purchase click the base constructor added;
        // the press TouchListener stays.
        for (Component<?> component : getComponents()) {
            if (component instanceof ClickListener) {
                removeComponent(component);
                break;
            }
        }

        addComponent(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                // A locked or unavailable quiz shows the tip; otherwise the quiz opens only when
                // no screen transition is running and world.loaded is false, and in any other case
                // the click does nothing.
                if (isTestLocked || !isAvailable) {
                    world.playSound("click");
                    world.isNotTvLaunch().showTip("lead_test_previous", "锁住了，完成今天的课程以后开启");
                } else if (!AppContext.screens.isTransitioning() && !world.loaded) {
                    world.playSound("click");
                    world.openLessonWithQuiz(category, day);
                }
            }
        });
    }

    @Override
    protected boolean isContentReady() {
        // Only the panel has to load before the entrance tween, because the quiz tile does not
        // wait on number or content images.
        return spritePanel.isLoaded();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);
        if (!isAvailable || isTestLocked) {
            layoutCentered(spriteTestMask);
            spriteTestMask.draw(batch);
        } else {
            if (!isTestCompleted) {
                layoutProgressBar(spriteProgressContainer);
                spriteProgressContainer.draw(batch);

                layoutProgressBar(spriteProgressbar);
                spriteProgressbar.draw(batch);

                spriteProgressbar.setSize(0f, spriteProgressbar.getRegionHeight());

                layoutProgressPercent(spriteProgressPercent);
                spriteProgressPercent.draw(batch);
            } else {
                layoutCentered(spriteTestScoreHolder);
                spriteTestScoreHolder.draw(batch);

                EntityLayout.layoutLabel(this, scoreDrawable, 7, 6);
                scoreDrawable.setAlignedX(getCenterX() - 20);
                scoreDrawable.setAlignedY(getCenterY() - 20);
                scoreDrawable.setOrigin(20, 20);
                scoreDrawable.draw(batch);
            }
        }
    }
}

/*
 * Receives the purchase flow's callbacks for one lesson tile. onAction either opens the lesson or
 * explains why it is locked, and onPurchaseRequested shows the purchase screen. The owner field
 * gives access to the tile's world and to its accessibility check.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.iap.PurchaseParent;
import com.obmebex.lib.gdx.core.iap.PurchaseUnit;

class LessonPurchaseUnit extends PurchaseUnit {
    final UiCourseLessonEntity owner;
    final String category;
    final int day;
    final int section;

    LessonPurchaseUnit(UiCourseLessonEntity entity, String server, String course, String articleId,
                       PurchaseParent parent, String category, int day, int section) {
        super(server, course, articleId, parent);

        this.owner = entity;

        this.category = category;
        this.day = day;
        this.section = section;
    }

    @Override
    public void onAction(String action, String gameId) {
        // An accessible lesson opens at once, unless the first-lesson tutorial is on; then the
        // tutorial is closed first and the lesson opens 0.5 s later.
        if (owner.isAccessible()) {
            if (owner.world.tutorialData.get().isFirstLessonTutorialEnabled) {
                // 完成引导
                owner.world.onLessonTutorialFinished();

                // 打开第一课课程
                owner.world.runLater(new Runnable() {

                    @Override
                    public void run() {
                        owner.world.openLessonOrSummary(category, day, section);
                    }
                }, 0.5f);
            } else {
                // 打开本课课程
                owner.world.openLessonOrSummary(category, day, section);
            }
        } else {
            // 判断是否是学习明天的课程
            LessonInfo.LessonStatus status = GameContext.lessonDataRef.getLessonStatus(category, day);
            if (status != null && status.isFinishedToday() && GameContext.lessonDataRef.canUnlockNext(status)) {
                owner.world.isNotTvLaunch().showTip("lead_learn_tomorrow", "今天已经上完课了，本课程将于明天开启");
            }
            // 提示先完成上一课
            else {
                owner.world.isNotTvLaunch().showTip("lead_learn_previous", "锁住了，完成上一课之后开启");
            }
        }
    }

    @Override
    public void onPurchaseRequested() {
        owner.world.showPurchase(getCompleteCallback(), category);

        // The extra purchase tip is skipped when the app is launched on TV.
        if (!LaunchType.TV.equals(LaunchConfig.launchType)) {
            owner.world.isNotTvLaunch().showTip("lead_purchase", "");
        }
    }
}

/*
 * Answers progress questions against the lessons held by AppContext.lessonManager: which lessons
 * and sections are finished or unlocked, and which lesson comes before or after a category and day
 * in GameCategories.lessonCategories order. Play time and listened words are buffered in pending
 * fields by addPendingSeconds and addListeningWords. flushPendingProgress then moves them into the
 * current section and lesson. flushPendingProgress, addGameResult and addCoins change only a
 * current lesson that exists and is unfinished, and each sets the changed flag. saveIfChanged then
 * saves the current lesson once and clears the flag.
 */
package com.obmebex.ai.english.lesson;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonPlanConfig;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.voice.SongResource;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.li.game.GameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 课程进度.
 */
public class LessonProgress {

    /**
     * Seconds buffered since the last flush. They are added to the current section's duration, or
     * discarded if the current lesson is already finished.
     */
    private float pendingSeconds;
    /**
     * Listened words buffered since the last flush. They go into the current lesson's
     * numberOfListeningWords, or are discarded when that lesson is finished.
     */
    private int pendingListeningWords;
    /**
     * Set by any change to the current lesson and cleared only by saveIfChanged.
     */
    private boolean changed;

    /**
     * 统计当前课程类别下已完成的课程个数
     * @param category 课程类别
     * @return 完成的课程个数
     */
    public int countCompletedLessons(String category) {
        // Null entries in the lesson list are skipped, and only lessons whose category matches
        // exactly are counted.
        int completedLessons = 0;
        for (LessonInfo lesson : getAllLessons()) {
            if (lesson != null && lesson.category.equals(category) && lesson.isCompleted()) {
                completedLessons++;
            }
        }
        return completedLessons;
    }

    /**
     * 是否解锁对应组件游戏
     */
    public boolean isSectionAvailable(String category, int day, int section) {
        // 调试开关打开时所有游戏都可以玩
        if (DebugConfig.unlockAll) {
            return true;
        }

        // 是第一组绘本并且是第一天
        if (this.isFirstLesson(category, day)) {
            // In the very first lesson, section 1 is always open, and every other section opens
            // once section 1 is completed.
            if (section == 1) {
                return true;
            }
            return isSectionCompleted(category, day, 1);
        }

        // 取得前一天的LessonInfo，是否已经完成全部游戏
        LessonInfo previousLessonInfo = getPreviousLessonInfo(category, day);
        // 取得当前LessonInfo
        LessonInfo info = getLessonInfo(category, day);
        // Elsewhere a section is open if either check holds. Section 1 of day 2 opens when day 1
        // is finished or section 1 of day 2 was already completed. Any later section opens when
        // section 1 is completed or the entry at index 1 is completed.
        boolean firstSectionUnlock;
        if (section == 1) {
            // 前一课已完成
            firstSectionUnlock = previousLessonInfo != null && previousLessonInfo.isCompleted();
        } else {
            // 只有玩过知识学习游戏，才能进行复习
            firstSectionUnlock = info != null && info.sections != null && info.sections[0] != null && info.sections[0].isCompleted;
        }

        // 当前Lesson中对应的游戏已完成过一次，则保持解锁
        boolean secondSectionUnlock;
        if (section == 1) {
            secondSectionUnlock = info != null && info.sections[0] != null && info.sections[0].isCompleted;
        } else {
            // For every section above 1, this check reads index 1, the second entry of sections.
            secondSectionUnlock = info != null && info.sections[1] != null && info.sections[1].isCompleted;
        }
        return firstSectionUnlock || secondSectionUnlock;
    }

    /**
     * 是否为第一组的第一课
     */
    public boolean isFirstLesson(String category, int day) {
        // Days are one-based, so the first lesson is day 1 of the category at index 0.
        return category.equals(GameCategories.lessonCategories[0]) && day == 1;
    }

    /**
     * 是否为最后一组的最后一课
     */
    public boolean isLastLesson(String category, int day) {
        String lastCategory = GameCategories.lessonCategories[GameCategories.lessonCategories.length - 1];
        // The last day is the day count of the last category.
        int lastDay = CategoryUtil.getDayCount(lastCategory);
        return category.equals(lastCategory) && day == lastDay;
    }

    /**
     * 课程是否是歌曲
     */
    public boolean isSongLesson(String category, int day) {
        // A lesson counts as a song lesson when its id from lessonManager.buildLessonId is one of
        // SongResource.songNames.
        return Arrays.asList(SongResource.songNames).contains(AppContext.lessonManager.buildLessonId(category, day));
    }

    /**
     * 当前课程存在且尚未完成
     */
    private boolean isCurrentLessonActive() {
        LessonInfo current = AppContext.lessonManager.getCurrentLesson();
        return current != null && !current.isCompleted();
    }

    /**
     * 当前游戏是否已完成
     * @param category 课程类别
     * @param day 课程天
     * @param section 当前游戏 {1, 2, ...}
     * @return 是否已完成
     */
    public boolean isSectionCompleted(String category, int day, int section) {
        // Sections are one-based, so section 1 reads index 0, and section must stay within the
        // sections array.
        int index = section - 1;
        LessonInfo info = getLessonInfo(category, day);
        return info != null && info.sections != null && info.sections[index] != null && info.sections[index].isCompleted;
    }

    /**
     * 给定关卡信息，是否是同一天
     */
    public boolean isSameDay(LessonInfo info) {
        // Both times are formatted to a calendar date in the default time zone and compared as
        // text. Two times on the same date therefore match whatever their hours.
        String startTimeString = formatDate(info.getStartTime());   // 上次开始关卡时间
        String nowTimeString = formatDate(System.currentTimeMillis());   // 当前时间
        // 相同表示同一天的作业下
        return startTimeString.equals(nowTimeString);
    }

    /**
     * The lesson at a place of the course: the category and day, a day past the category's last
     * carried on into the categories after it (no category past the end of the course).
     */
    public LessonPlanConfig getConfig(String category, int day) {
        LessonPlanConfig config = new LessonPlanConfig();
        config.category = category;
        config.day = Math.max(day, 1);
        while (config.category != null && CategoryUtil.getDayCount(config.category) > 0
                && config.day > CategoryUtil.getDayCount(config.category)) {
            int rest = config.day - CategoryUtil.getDayCount(config.category);
            LessonPlanConfig next = getNextLesson(config.category, CategoryUtil.getDayCount(config.category));
            config.category = next.category;
            config.day = next.category != null ? rest : 0;
        }
        return config;
    }

    /**
     * 根据给定课程类别和第几天（1, 2, ...），返回下一课
     */
    public LessonPlanConfig getNextLesson(String category, int day) {
        LessonPlanConfig config = new LessonPlanConfig();
        // Day 5 of a five-day category moves to day 1 of the next category. After the last day of
        // the last category, neither field is assigned.
        if (day < CategoryUtil.getDayCount(category)) {
            config.category = category;
            config.day = day + 1;
        } else {
            if (CategoryUtil.indexOf(category) < GameCategories.lessonCategories.length - 1) {
                config.category = GameCategories.lessonCategories[CategoryUtil.indexOf(category) + 1];
                config.day = 1;
            }
        }
        return config;
    }

    /**
     * 将暂存的时长和听词数写入当前课程
     */
    public void flushPendingProgress() {
        // With no current lesson or section, the pending values are kept and can still be flushed
        // later.
        if (AppContext.lessonManager.getCurrentLesson() == null) {
            return;
        }
        if (AppContext.lessonManager.getCurrentSection() == null) {
            return;
        }

        // 判断当前Lesson是否仍在进行中
        if (!this.isCurrentLessonActive()) {
            // 如果当前Lesson已完成，则丢弃暂存的时长跟听词数
            pendingSeconds = 0;
            pendingListeningWords = 0;
            return;
        }

        LessonInfo info = AppContext.lessonManager.getCurrentLesson();
        SectionInfo section = AppContext.lessonManager.getCurrentSection();

        // Pending seconds go to the section, while pending words go to the whole lesson.
        section.duration += pendingSeconds;
        info.numberOfListeningWords += pendingListeningWords;

        pendingSeconds = 0;
        pendingListeningWords = 0;

        changed = true;
    }

    /**
     * 根据给定课程类别和第几天（1, 2, ...），返回上一课
     */
    public LessonInfo getPreviousLessonInfo(String category, int day) {
        LessonPlanConfig config = getPreviousLesson(category, day);
        // A missing category or a day of 0 means there is no previous lesson, which happens for
        // the first lesson, so null is returned.
        if (config.category != null && config.day != 0) {
            return getLessonInfo(config.category, config.day);
        }
        return null;
    }

    /**
     * 根据给定课程类别和第几天（1, 2, ...），返回上一课。
     * 如果当前已经是CategoryIndex为0且day为1，返回的category为null
     */
    public LessonPlanConfig getPreviousLesson(String category, int day) {
        LessonPlanConfig config = new LessonPlanConfig();
        // Day 1 of the second category gives the first category at its last day, that is, at its
        // day count.
        if (day > 1) {
            config.category = category;
            config.day = day - 1;
        } else {
            if (CategoryUtil.indexOf(category) > 0) {
                config.category = GameCategories.lessonCategories[CategoryUtil.indexOf(category) - 1];
                config.day = CategoryUtil.getDayCount(config.category);
            }
        }
        return config;
    }

    /**
     * 获取指定关卡信息
     */
    public LessonInfo getLessonInfo(String category, int day) {
        return AppContext.lessonManager.findLesson(category, day);
    }

    public void addListeningWords(int word) {
        // The words are only buffered here and reach the lesson when flushPendingProgress runs.
        pendingListeningWords += word;
    }

    /**
     * 将input作为日期，返回格式化后的日期字符串
     */
    public String formatDate(long input) {
        // No locale is passed, so the default locale and time zone apply; isSameDay compares these
        // strings.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(input));
    }

    /**
     * 给定当前LessonInfo，判断是否已经存在一个更早的且等价的LessonInfo（包括被替换掉的LessonInfo）
     * @param info 当前的Lesson
     * @return 是否在之前有同等价的Lesson
     */
    public boolean hasEquivalentLesson(LessonInfo info) {
        // 遍历原始课程表
        for (LessonInfo lesson : AppContext.lessonManager.getAllLessons()) {
            // 原课程表中的课程已经完成过
            if (lesson.isCompleted()) {
                // 原始课程表中的课程更早且内容相同，则认为有早课程
                if (earlierLesson(info, lesson) == lesson && lesson.getContent().equals(info.getContent())) {
                    // This is reached only for a finished original lesson with equal content at or
                    // before info. earlierLesson returns its second argument on a tie, so an
                    // original at the same category and day also counts.
                    return true;
                }
            }
        }
        return false;
    }

    public void addPendingSeconds(float delta) {
        // The seconds are only buffered and do not reach any section until flushPendingProgress.
        pendingSeconds += delta;
    }

    private LessonInfo earlierLesson(LessonInfo lesson1, LessonInfo lesson2) {
        // The category index is compared first, then the day within the same category. A later or
        // equal position returns lesson2.
        if (CategoryUtil.indexOf(lesson1.category) < CategoryUtil.indexOf(lesson2.category)) {
            return lesson1;
        } else if (lesson1.category.equals(lesson2.category)) {
            if (lesson1.day < lesson2.day) {
                return lesson1;
            }
        }
        return lesson2;
    }

    public List<LessonInfo> getAllLessons() {
        return new ArrayList<LessonInfo>(AppContext.lessonManager.getAllLessons());
    }

    /**
     * 如果有部分属性发生变化，持久化当前所有进度.
     */
    public void saveIfChanged() {
        if (changed) {
            if (AppContext.lessonManager.getCurrentLesson() != null) {
                // Only the current lesson is saved, by its key. changed is cleared even when there
                // is no current lesson, so the pending save is dropped.
                AppContext.lessonManager.saveLesson(AppContext.lessonManager.getCurrentLesson().getId());
            }

            changed = false;
        }
    }

    /**
     * 当前游戏结束时，将游戏结果记录到当前lesson
     * @param gameResult 当前游戏结果
     */
    public void addGameResult(GameResult gameResult) {
        if (AppContext.lessonManager.getCurrentLesson() == null) {
            return;
        }

        // 判断当前Lesson是否仍在进行中
        if (!isCurrentLessonActive()) {
            // 如果当前Lesson已完成，则不记录游戏结果
            return;
        }

        LessonInfo current = AppContext.lessonManager.getCurrentLesson();
        if (current.gameResults == null) {
            // The results list is created lazily, on the first result recorded for a lesson.
            current.gameResults = new ArrayList<GameResult>();
        }
        current.gameResults.add(gameResult);
        changed = true;
    }

    /**
     * 给当前Lesson增加金币
     * @param coins 金币数
     */
    public void addCoins(int coins) {
        // isCurrentLessonActive already returns false when there is no current lesson, so no
        // separate null check is needed here.
        if (!isCurrentLessonActive()) {
            return;
        }

        LessonInfo current = AppContext.lessonManager.getCurrentLesson();
        current.numberOfCoins += coins;
        changed = true;
    }

    /**
     * Whether the section may be played (isSectionAvailable).
     */
    public boolean isUnlocked(String category, int day, int section) {
        return isSectionAvailable(category, day, section);
    }

    /**
     * The state of a lesson day that decides when it opens: how the lesson before it went.
     */
    public LessonInfo.LessonStatus getLessonStatus(String category, int day) {
        return new LessonInfo.LessonStatus(getPreviousLessonInfo(category, day));
    }

    /**
     * Whether the lesson after the one the status tells of opens once the day is over: the
     * lesson before it is completed.
     */
    public boolean canUnlockNext(LessonInfo.LessonStatus status) {
        return status.isPreviousCompleted();
    }
}

/*
 * One lesson day of a category as the learner has it: the words, the sections with their progress,
 * the coins and listened words earned and the game results. The stored lessons are versioned: each
 * nested V1_x class adds the fields that lesson data gained in that version, and lessons are made
 * and saved as the newest, V1_8, whose fields are copied by name from a PlanInfo.
 */
package com.obmebex.ai.english.lesson.data;

import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.li.game.GameResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonInfo {

    /**
     * The category and day of the trial lesson; every other lesson is a formal one.
     */
    public static final String DEMO_CATEGORY = "animal";
    public static final int DEMO_DAY = 1;

    public String category;
    public int day;
    public String[] words;
    public SectionInfo.V1_1[] sections;
    public int numberOfCoins;
    public int numberOfListeningWords;
    public List<GameResult> gameResults;
    /**
     * The song and the drawbook of the lesson.
     */
    public JadeLaunchConfig music;
    public JadeLaunchConfig reading;

    public LessonInfo() {
    }

    public LessonInfo(String category, int day) {
        this.category = category;
        this.day = day;
    }

    /**
     * category and day joined by an underscore, the key under which the lesson is saved.
     */
    public String getId() {
        return category + "_" + day;
    }

    /**
     * The section with the given number, counted from 1; null when there is none.
     */
    public SectionInfo.V1_1 getSection(int section) {
        if (sections == null || section < 1 || section > sections.length) {
            return null;
        }
        return sections[section - 1];
    }

    /**
     * A lesson is completed when it has sections and every one of them is completed.
     */
    public boolean isCompleted() {
        if (sections == null || sections.length == 0) {
            return false;
        }
        for (SectionInfo section : sections) {
            if (section == null || !section.isCompleted) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the learner first started a section of this lesson, 0 when never.
     */
    public long getStartTime() {
        long start = 0;
        if (sections != null) {
            for (SectionInfo.V1_1 section : sections) {
                if (section != null && section.timeStarted > 0 && (start == 0 || section.timeStarted < start)) {
                    start = section.timeStarted;
                }
            }
        }
        return start;
    }

    /**
     * Seconds spent in all sections.
     */
    public float getDuration() {
        float duration = 0;
        if (sections != null) {
            for (SectionInfo section : sections) {
                if (section != null) {
                    duration += section.duration;
                }
            }
        }
        return duration;
    }

    /**
     * What the lesson teaches, its words; two lessons with the same words are equivalent.
     */
    public List<String> getContent() {
        return words != null ? Arrays.asList(words) : new ArrayList<String>();
    }

    /**
     * How many of the lesson's sections are completed.
     */
    public int getCompletedCount() {
        int count = 0;
        if (sections != null) {
            for (SectionInfo section : sections) {
                if (section != null && section.isCompleted) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isFormal() {
        return !(DEMO_CATEGORY.equals(category) && day == DEMO_DAY);
    }

    /**
     * Adds the reward and family games.
     */
    public static class V1_1 extends LessonInfo {

        public JadeLaunchConfig reward;
        public JadeLaunchConfig family;

        public V1_1() {
        }

        public V1_1(String category, int day) {
            super(category, day);
        }
    }

    /**
     * Adds the plan id, the past words, the sentences and the games of the lesson's other parts.
     */
    public static class V1_5 extends V1_1 {

        public String plan;
        public String[] pastWords;
        public String[][] sentences;
        public JadeLaunchConfig quiz;
        public JadeLaunchConfig[] introductions;
        public JadeLaunchConfig[][][] individuals;
        public JadeLaunchConfig[][] groups;
        public JadeLaunchConfig mission;
        public JadeLaunchConfig drawing;

        public V1_5() {
        }

        public V1_5(String category, int day) {
            super(category, day);
        }

        /**
         * A lesson made from a plan file; lessons put together in code run the older section
         * order.
         */
        public boolean isNewVersion() {
            return plan != null;
        }

        /**
         * Every game config of the lesson that is set, in lesson order.
         */
        public List<JadeLaunchConfig> getLaunchConfigs() {
            List<JadeLaunchConfig> configs = new ArrayList<JadeLaunchConfig>();
            add(configs, quiz);
            if (introductions != null) {
                for (JadeLaunchConfig config : introductions) {
                    add(configs, config);
                }
            }
            if (individuals != null) {
                for (JadeLaunchConfig[][] stages : individuals) {
                    for (JadeLaunchConfig[] stage : stages) {
                        for (JadeLaunchConfig config : stage) {
                            add(configs, config);
                        }
                    }
                }
            }
            if (groups != null) {
                for (JadeLaunchConfig[] group : groups) {
                    for (JadeLaunchConfig config : group) {
                        add(configs, config);
                    }
                }
            }
            add(configs, music);
            add(configs, reading);
            add(configs, mission);
            add(configs, drawing);
            add(configs, reward);
            add(configs, family);
            return configs;
        }

        private static void add(List<JadeLaunchConfig> configs, JadeLaunchConfig config) {
            if (config != null) {
                configs.add(config);
            }
        }
    }

    /**
     * A lesson day as its course tile asks about it while it is locked: lessons open one a day,
     * so a lesson whose previous lesson was finished today opens tomorrow.
     */
    public static class LessonStatus {

        private final LessonInfo previous;

        public LessonStatus(LessonInfo previous) {
            this.previous = previous;
        }

        /**
         * Whether the lesson before it is completed.
         */
        public boolean isPreviousCompleted() {
            return previous != null && previous.isCompleted();
        }

        /**
         * Whether the lesson before it was completed today.
         */
        public boolean isFinishedToday() {
            if (!isPreviousCompleted()) {
                return false;
            }
            long finished = 0;
            for (SectionInfo.V1_1 section : previous.sections) {
                finished = Math.max(finished, section.timeCompleted);
            }
            java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT);
            return date.format(new java.util.Date(finished)).equals(date.format(new java.util.Date()));
        }
    }

    /**
     * Adds what the lesson teaches besides words: letters, a phonetic, a phoneme and a picture.
     */
    public static class V1_8 extends V1_5 {

        public String[][] letters;
        public String phonetic;
        public String phoneme;
        public String picture;

        public V1_8() {
        }

        public V1_8(String category, int day) {
            super(category, day);
        }

        /**
         * Each entry holds a letter first.
         */
        public String[][] getLetters() {
            return letters != null ? letters : new String[0][];
        }

        public String getPhonetic() {
            return phonetic;
        }

        public String getPhoneme() {
            return phoneme;
        }

        public String getPicture() {
            return picture;
        }
    }

    /**
     * The stars the lesson earned, 1 to 5: the mean score of its games (each 0 to 1, the share of
     * right answers) in fifths, rounded; 0 before any game result.
     */
    public int getStarCount() {
        if (gameResults == null || gameResults.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (GameResult result : gameResults) {
            sum += result.gameScore;
        }
        return Math.max(1, Math.min(5, Math.round(sum / gameResults.size() * 5)));
    }
}

/*
 * A lesson plan: the words, sentences and game launch configs of one lesson day, read from a plan
 * file (plan/<category>_<day>_<plan>.json) or put together by LessonManager.createPlan. The lesson
 * made from it copies these fields by name.
 */
package com.obmebex.ai.english.lesson.data;

import com.obmebex.gdx.jade.JadeLaunchConfig;

import java.util.Arrays;

public class PlanInfo {

    public String category;
    public int day;
    /**
     * The plan id of a plan file; null for a plan put together in code.
     */
    public String plan;

    public String[] words;
    public String[] pastWords;
    /**
     * One {sentence, pattern} pair per word.
     */
    public String[][] sentences;
    public String[][] letters;
    public String phonetic;
    public String phoneme;
    public String picture;

    public JadeLaunchConfig quiz;
    public JadeLaunchConfig[] introductions;
    public JadeLaunchConfig[][][] individuals;
    public JadeLaunchConfig[][] groups;
    public JadeLaunchConfig music;
    public JadeLaunchConfig reading;
    public JadeLaunchConfig mission;
    public JadeLaunchConfig drawing;
    public JadeLaunchConfig reward;
    public JadeLaunchConfig family;

    public PlanInfo() {
    }

    public PlanInfo(String category, int day) {
        this.category = category;
        this.day = day;
    }

    /**
     * A one-line description for the log.
     */
    public String describe() {
        return category + "_" + day + (plan != null ? " plan " + plan : "") + " words " + Arrays.toString(words);
    }
}

/*
 * The summary of a learner's lesson reports, kept as summary.json locally and on the server: the
 * learner's name, the counts of lessons, words, songs, sentences, calls and games, the latest
 * report id and date, and the report folders of each lesson ("<category>_<day>" to
 * "<folder>_<date>" entries). toString gives its JSON, which Json.fromJson reads back.
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.HashMap;

public class Summary {

    private String userName;
    private int lessonCount;
    private int wordCount;
    private int songCount;
    private int sentenceCount;
    private int callDuration;
    private int gameCount;
    private String reportId;
    private String date;
    private HashMap<String, String[]> reports = new HashMap<String, String[]>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public HashMap<String, String[]> getReports() {
        return reports;
    }

    public void setReports(HashMap<String, String[]> reports) {
        this.reports = reports;
    }

    @Override
    public String toString() {
        return new Json(JsonWriter.OutputType.json).toJson(this);
    }
}

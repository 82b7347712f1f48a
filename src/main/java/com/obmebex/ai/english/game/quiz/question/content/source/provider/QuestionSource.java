/*
 * Where a set of quiz questions comes from: the words of one lesson day (a category and a day).
 * The default source is the lesson selected in the app (GameConfigManager).
 */
package com.obmebex.ai.english.game.quiz.question.content.source.provider;

import com.obmebex.ai.english.manager.GameConfigManager;

public class QuestionSource {

    private final String category;
    private final int day;

    public QuestionSource(String category, int day) {
        this.category = category;
        this.day = day;
    }

    public static QuestionSource getDefault() {
        return new QuestionSource(GameConfigManager.getInstance().getCategory(), GameConfigManager.getInstance().getDay());
    }

    public String getCategory() {
        return category;
    }

    public int getDay() {
        return day;
    }
}

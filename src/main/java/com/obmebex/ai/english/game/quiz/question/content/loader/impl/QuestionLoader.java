/*
 * Builds the quiz questions of a source: one question per word taught that day, asking the child
 * to pick the word heard among it and up to two other words of the category. A question is the
 * row {prompt, answer, option...}, the prompt being the word said.
 */
package com.obmebex.ai.english.game.quiz.question.content.loader.impl;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.quiz.question.content.source.provider.QuestionSource;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionLoader {

    public static final int OPTION_COUNT = 2;

    private QuestionLoader() {
    }

    public static List<String[]> load(QuestionSource source) {
        List<String[]> questions = new ArrayList<String[]>();
        List<String> words = CategoryUtil.getWords(source.getCategory(), source.getDay());
        List<String> others = new ArrayList<String>(CategoryUtil.getWords(source.getCategory()));
        others.removeAll(words);
        for (String word : words) {
            List<String> options = new ArrayList<String>(others.isEmpty() ? words : others);
            options.remove(word);
            RandomUtil.shuffle(options);
            List<String> row = new ArrayList<String>();
            row.add(word);
            row.add(word);
            row.addAll(options.subList(0, Math.min(OPTION_COUNT, options.size())));
            questions.add(row.toArray(new String[0]));
        }
        return questions;
    }
}

/*
 * The questions given to the quiz last (QuizQuestionContentGame.setQuestions), as rows
 * {prompt, answer, option...}; the test menu labels its question cards with the prompts.
 */
package com.obmebex.ai.english.game.quiz.question.content.data.table;

public class QuizQuestionData {

    public static String[][] entries = new String[0][];

    private QuizQuestionData() {
    }
}

/*
 * The content of the quiz about to be played: prepare builds the questions of a lesson day (see
 * QuestionLoader) and hands them to QuizQuestionContentGame with the lesson's parameters, so
 * every quiz page reads the same questions.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.obmebex.ai.english.game.quiz.question.content.loader.impl.QuestionLoader;
import com.obmebex.ai.english.game.quiz.question.content.param.ParamBuilder;
import com.obmebex.ai.english.game.quiz.question.content.source.provider.QuestionSource;

import java.util.List;

public class QuizContent {

    public static final QuizContent manager = new QuizContent();

    public void prepare(String category, String day) {
        List<String[]> questions = QuestionLoader.load(new QuestionSource(category, Integer.parseInt(day)));
        QuizQuestionContentGame content = QuizQuestionContentGame.getInstance();
        content.setParameters(ParamBuilder.build(category, day));
        content.setQuestionType(QuizQuestionContentGame.TYPE_ALL_QUESTIONS);
        content.setQuestions(questions);
        content.setQuestionIndex(0);
    }
}

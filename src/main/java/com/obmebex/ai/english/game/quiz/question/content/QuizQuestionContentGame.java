/*
 * Holds the quiz being played: its questions (rows {prompt, answer, option...}, also published in
 * QuizQuestionData), whether all of them are asked or only the one at the question index
 * ("test_single_question", from the test menu), and how many were answered right. Its own world
 * asks the questions; the quiz screen (QuizQuestionGameGame) asks them the same way.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.quiz.question.content.data.table.QuizQuestionData;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionContentGame extends BaseAiEnglishGameGame<QuizQuestionContentWorld, QuizQuestionContentAsset> {

    public static final String TYPE = "quiz.question.content";

    public static final String TYPE_ALL_QUESTIONS = "all_questions";
    public static final String TYPE_SINGLE_QUESTION = "test_single_question";

    private static QuizQuestionContentGame instance;

    private List<String[]> questions = new ArrayList<String[]>();
    private String questionType = TYPE_ALL_QUESTIONS;
    private int questionIndex;
    private final List<String[]> wrongQuestions = new ArrayList<String[]>();
    private int rightCount;

    public static QuizQuestionContentGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionContentGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    public void setQuestions(List<String[]> questions) {
        this.questions = new ArrayList<String[]>(questions);
        QuizQuestionData.entries = questions.toArray(new String[0][]);
        wrongQuestions.clear();
        rightCount = 0;
    }

    public int getQuestionCount() {
        return questions.size();
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    /**
     * The questions to ask now: all of them, or only the one at the question index.
     */
    public List<String[]> getQuestionsToAsk() {
        if (TYPE_SINGLE_QUESTION.equals(questionType)) {
            List<String[]> single = new ArrayList<String[]>();
            if (questionIndex >= 0 && questionIndex < questions.size()) {
                single.add(questions.get(questionIndex));
            }
            return single;
        }
        return questions;
    }

    public void recordAnswer(String[] question, boolean right) {
        if (right) {
            rightCount++;
        } else {
            wrongQuestions.add(question);
        }
    }

    public int getRightCount() {
        return rightCount;
    }

    public List<String[]> getWrongQuestions() {
        return wrongQuestions;
    }

    /**
     * Share of the asked questions answered right, 0 to 1.
     */
    public float getScore() {
        int asked = getQuestionsToAsk().size();
        return asked == 0 ? 0f : (float) rightCount / asked;
    }
}

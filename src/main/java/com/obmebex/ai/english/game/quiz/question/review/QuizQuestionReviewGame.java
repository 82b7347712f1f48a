/*
 * Quiz page that goes over the questions answered wrong with their right words.
 */
package com.obmebex.ai.english.game.quiz.question.review;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionReviewGame extends BaseAiEnglishGameGame<QuizQuestionReviewWorld, QuizQuestionReviewAsset> {

    public static final String TYPE = "quiz.question.review";

    private static QuizQuestionReviewGame instance;

    public static QuizQuestionReviewGame getInstance() {
        if (instance == null) {
            instance = new QuizQuestionReviewGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    /**
     * The voices of the right words of every question, which the review may say.
     */
    public List<AssetEntry> getReviewAssets() {
        List<AssetEntry> assets = new ArrayList<AssetEntry>();
        for (String[] question : QuizQuestionContentGame.getInstance().getQuestionsToAsk()) {
            assets.addAll(AssetBundles.of("aienglish/voice/word/text/" + question[1] + ".mp3"));
        }
        return assets;
    }
}

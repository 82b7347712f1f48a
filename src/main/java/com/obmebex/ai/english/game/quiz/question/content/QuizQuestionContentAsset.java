/*
 * Assets of the quiz question pages: the shared game assets and the table with the answer cards
 * (see QuizQuestionContentWorld); the quiz screen reuses it.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class QuizQuestionContentAsset extends BaseAiEnglishGameAsset {

    public QuizQuestionContentAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(new JadeAssetInfo(QuizQuestionContentWorld.CARD, "IMAGE", "//aienglish/game/quiz/question/card.png"));
        return infos;
    }

    /** The skeleton of a row, for entities the panes make of it. */
    public com.obmebex.gdx.animation.AnimationAsset getSpineTemplate(String key) {
        return getSpine(key);
    }
}

/*
 * Assets of the quiz pages: the shared game assets and the page's "next" button, placed at the
 * bottom right.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class QuizPageAsset extends BaseAiEnglishGameAsset {

    public static final String NEXT = "quiz_next";

    public QuizPageAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(new JadeAssetInfo(NEXT, "BUTTON", "//aienglish/game/quiz/question/next.png", "!160c", "!100c"));
        return infos;
    }
}

/*
 * A clickable card sprite that keeps its grid index and launch config and, when clicked, starts
 * the game built from that config through GameController.
 */
package com.obmebex.ai.english.game.test.ui.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;
import com.obmebex.ai.english.game.quiz.question.content.loader.impl.QuestionLoader;
import com.obmebex.ai.english.game.quiz.question.content.source.provider.QuestionSource;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;

public class UiEntity extends SpriteEntity implements ClickableEntity {

    private int index;

    private JadeLaunchConfig jadeLaunchConfig;

    /**
     * 创建物体
     * @param image
     */
    UiEntity(TextureRegion image, int index, JadeLaunchConfig jadeLaunchConfig) {
        super(image);

        this.index = index;
        this.jadeLaunchConfig = jadeLaunchConfig;
    }

    @Override
    public void onClick(Entity entity){
        // Reads the params from TestUiGameGame rather than from the world; in test mode it reloads
        // the shared quiz singleton with this config's parameters and points it at question index,
        // so card n opens question n.
        if (TestUiGameGame.getInstance().getWords()[0].equals("test")) {
            QuizQuestionContentGame.getInstance().setQuestionType("test_single_question");
            QuizQuestionContentGame.getInstance().setParameters(this.jadeLaunchConfig.parameters);
            QuizQuestionContentGame.getInstance().setQuestions(QuestionLoader.load(QuestionSource.getDefault()));
            QuizQuestionContentGame.getInstance().setQuestionIndex(this.index);
        }

        // Runs in every mode, after any question setup, with an empty runnable array.
        GameManager.getInstance().launch(JadeGameFactory.create(this.jadeLaunchConfig), new Runnable[0]);
    }
}

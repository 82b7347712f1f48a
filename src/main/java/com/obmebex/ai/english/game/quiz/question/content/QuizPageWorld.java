/*
 * World of the quiz pages around the questions (start, score, review, report): the page's text is
 * written in the middle and its "next" button completes the page, which lets the quiz flow go on.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.input.touch.ClickListener;

public abstract class QuizPageWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    public static final float TEXT_SIZE = 48;
    public static final float TEXT_WIDTH = 900;

    public QuizPageWorld(A asset) {
        super(asset);
    }

    /**
     * What the page says.
     */
    protected abstract String getText();

    @Override
    public void onEnter() {
        super.onEnter();

        TextEntity text = new TextEntity(getText(), TEXT_SIZE, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        text.setWrapWidth(TEXT_WIDTH);
        text.setAlignedPosition(getWorldWidth() / 2f, getWorldHeight() / 2f);
        addEntity(text);

        Entity next = getTableEntity(QuizPageAsset.NEXT);
        if (next != null) {
            next.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    SoundEffects.CLICK.play(game);
                    game.complete();
                }
            });
        }
    }

    /**
     * The category of the quiz, from the quiz content's parameters.
     */
    protected String getCategory() {
        return QuizQuestionContentGame.getInstance().getParam("category");
    }

    protected String getDay() {
        return QuizQuestionContentGame.getInstance().getParam("day");
    }
}

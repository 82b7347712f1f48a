/*
 * Asks the quiz questions one after another: the prompt word is said and its answer and options
 * are laid out as cards in a row, in random order; the card tapped is recorded as a right or a
 * wrong answer on QuizQuestionContentGame, and after a short pause the next question follows.
 * When none is left the game completes and closes.
 */
package com.obmebex.ai.english.game.quiz.question.content;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizQuestionContentWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    public static final String CARD = "quiz_card";
    public static final float CARD_GAP = 60f;
    public static final float NEXT_QUESTION_DELAY = 1f;

    private List<String[]> questions;
    private int questionIndex;
    private final List<Entity> cards = new ArrayList<Entity>();
    private boolean answered;

    public QuizQuestionContentWorld(A asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // A world whose page is a pane plays the pane instead of asking the questions
        pane = createPane();
        if (pane != null) {
            pane.setOnComplete(() -> game.complete());
            pane.build();
            return;
        }
        questions = QuizQuestionContentGame.getInstance().getQuestionsToAsk();
        questionIndex = 0;
        askQuestion();
    }

    private void askQuestion() {
        for (Entity card : cards) {
            removeEntity(card);
        }
        cards.clear();
        if (questionIndex >= questions.size()) {
            // The game ends and closes (a test menu card launches it with no one to close it)
            leave();
            return;
        }
        final String[] question = questions.get(questionIndex);
        List<String> choices = new ArrayList<String>(Arrays.asList(question).subList(1, question.length));
        RandomUtil.shuffle(choices);

        TextureRegion region = asset.getRegion(CARD);
        float cardWidth = region != null ? region.getRegionWidth() : 200f;
        float left = (getWorldWidth() - choices.size() * cardWidth - (choices.size() - 1) * CARD_GAP) / 2f;
        for (int i = 0; i < choices.size(); i++) {
            final String choice = choices.get(i);
            Entity card = region != null ? new SpriteEntity(region) : new TextEntity(choice, asset.getFont(FontKeys.DEFAULT));
            card.setPosition(left + i * (cardWidth + CARD_GAP), getWorldHeight() / 2f - card.getHeight() / 2f);
            card.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    answer(question, choice);
                }
            });
            cards.add(card);
            addEntity(card);
            if (region != null) {
                TextEntity label = new TextEntity(choice, 48, Color.BLACK, asset.getFont(FontKeys.DEFAULT));
                label.setZOrder(card.getZOrder() + 1);
                label.setAlignedPosition(card.getCenterX(), card.getCenterY());
                cards.add(label);
                addEntity(label);
            }
        }
        answered = false;
        playWord(question[0]);
    }

    private void answer(String[] question, String choice) {
        if (answered) {
            return;
        }
        answered = true;
        boolean right = choice.equals(question[1]);
        QuizQuestionContentGame.getInstance().recordAnswer(question, right);
        if (right) {
            markMatch(choice);
            SoundEffects.CORRECT.play(game);
        } else {
            markWrong(choice);
            SoundEffects.WRONG.play(game);
        }
        questionIndex++;
        runLater(new Runnable() {
            @Override
            public void run() {
                askQuestion();
            }
        }, NEXT_QUESTION_DELAY);
    }

    // The pane the world plays (createPane), or null
    protected com.obmebex.ai.english.game.quiz.question.content.pane.base.BaseInteractionPane pane;

    /** The pane of the world's page; null (the default): the world asks the quiz questions. */
    protected com.obmebex.ai.english.game.quiz.question.content.pane.base.BaseInteractionPane createPane() {
        return null;
    }

    // The script of the panes: the actions handed to the world run one after another
    private final com.obmebex.ai.english.framework.stage.action.ActionQueue script =
            new com.obmebex.ai.english.framework.stage.action.ActionQueue(this);

    /**
     * While a pane plays, an action not started yet joins its script: it runs after those handed
     * over before it. One already started on this world (or any, without a pane) runs at once.
     */
    @Override
    public void addAction(engine.framework.base.action.Action action) {
        if (action.isStarted() || pane == null) {
            super.addAction(action);
        } else {
            script.enqueue(action);
        }
    }

    /** Runs the task in its turn of the script. */
    public void queue(Runnable task) {
        addAction(new com.obmebex.ai.english.framework.flow.action.RunAction(task));
    }

    /** The clips an audio request names (the game's sounds and voices by name), in order. */
    public com.obmebex.gdx.media.AudioSequence resolveAudio(
            com.obmebex.ai.english.game.quiz.question.content.request.audio.AudioRequest request) {
        com.obmebex.gdx.media.AudioSequence sequence = new com.obmebex.gdx.media.AudioSequence();
        for (String identifier : request.getIdentifiers()) {
            sequence.add(asset.getMedia(identifier));
        }
        return sequence;
    }
}

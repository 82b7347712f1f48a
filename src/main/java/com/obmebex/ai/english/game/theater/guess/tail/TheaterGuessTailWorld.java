/*
 * The guess-the-tail game. The game's animals stand in front of the stage, each a choice
 * (TheaterGuessTaiEntity). Each round the tail of one of them peeks out from behind the curtain;
 * a tap on its animal is the right answer: the animal's name is heard, it bounces, the tail goes
 * and the next round comes. A tap on another animal is a wrong answer: it shakes and the hint
 * shows the right one. After the last animal the game finishes.
 */
package com.obmebex.ai.english.game.theater.guess.tail;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.theater.guess.tail.entity.TheaterGuessTaiEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TheaterGuessTailWorld extends BaseAiEnglishTemplateGameWorld<TheaterGuessTailGame, TheaterGuessTailAsset> {

    // The row the animals stand in (top y), and their scale: the resting scale of their press
    // effect
    private static final float CHOICE_Y = 520;
    private static final float CHOICE_SCALE = 0.2f;

    private static final float NEXT_ROUND_SECONDS = 1.5f;

    public final List<TheaterGuessTaiEntity> choices = new ArrayList<>();

    /** The animals in the order their tails show. */
    public String[] roundWords;

    public int roundIndex;

    // Whether a tap is taken now
    private boolean answering;

    private SpineAnimationEntity tail;

    public TheaterGuessTailWorld(TheaterGuessTailAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        List<String> order = new ArrayList<>(Arrays.asList(words));
        Collections.shuffle(order);
        roundWords = order.toArray(new String[0]);
        roundIndex = 0;
        for (int i = 0; i < words.length; i++) {
            SpineAnimationEntity animal = new SpineAnimationEntity(asset.getSpine(words[i]));
            animal.setName(words[i]);
            addEntity(animal);
            TheaterGuessTaiEntity choice = new TheaterGuessTaiEntity(animal);
            choice.setUniformScale(CHOICE_SCALE);
            choice.setPosition(getWidth() * (i + 0.5f) / words.length - choice.getWidth() / 2, CHOICE_Y);
            choice.setZOrder(10);
            choice.playMain("idle", true);
            // A tap is handed to the choice, which hands it back to onTailClicked
            choice.setClickListener(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    ((ClickableEntity) entity).onClick(entity);
                }
            });
            choices.add(choice);
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(this::showTail);
    }

    /**
     * The answer of the round: the animal whose tail shows.
     */
    public String getAnswer() {
        return roundWords[roundIndex];
    }

    // The round's tail peeks out from the curtain's edge, and every animal takes taps
    private void showTail() {
        Entity curtain = findEntity("curtain");
        // The stage lies under the tail, the tail under the curtain
        findEntity("scene").setZOrder(curtain.getZOrder() - 2);
        tail = new SpineAnimationEntity(asset.getSpine("tail_" + getAnswer()));
        tail.setCenterPosition(curtain.getX() + curtain.getWidth(), curtain.getCenterY());
        tail.setZOrder(curtain.getZOrder() - 1);
        addEntity(tail);
        tail.playMain("idle", true);
        for (TheaterGuessTaiEntity choice : choices) {
            choice.enableInteraction();
            getInteractionManager().register(choice);
        }
        answering = true;
    }

    /**
     * An animal was tapped: the tail's own animal is the right answer, any other a wrong one.
     */
    public void onTailClicked(TheaterGuessTaiEntity choice) {
        if (!answering) {
            return;
        }
        if (!choice.isAnswerEntity()) {
            playSound("wrong_s");
            reportWrong(getAnswer());
            TweenFactory.shake(choice, 15f, 0.06f, 2, 0f).start(getTweenManager());
            getInteractionManager().onMistake(choice, null);
            return;
        }
        answering = false;
        playSound("correct");
        reportCorrect(getAnswer());
        choice.onRightAnswer();
        runDelayed(this::nextRound, NEXT_ROUND_SECONDS);
    }

    private void nextRound() {
        removeEntity(tail);
        if (roundIndex + 1 < roundWords.length) {
            roundIndex++;
            showTail();
        } else {
            finishGame();
        }
    }

    /**
     * Plays the words' names one after the other.
     */
    public void playWords(String[] words) {
        MediaAction[] names = new MediaAction[words.length];
        for (int i = 0; i < words.length; i++) {
            names[i] = new WordMusicBuilder(words[i]).build(game);
        }
        playMedia(names);
    }
}

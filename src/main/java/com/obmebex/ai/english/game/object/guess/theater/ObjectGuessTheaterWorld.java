/*
 * Runs the shadow-theatre game. The first word of the game is the answer: its skeleton stands on
 * the stage's screen as a black shadow, and the skeletons of all the words wait in a shuffled row
 * below (ObjectGuessTheaterEntity, shown when the curtain has opened). The child drags an object:
 * a wrong one wobbles back, the right one is stamped while the others play, and when the stamp has
 * faded (shouldShowSkip) the game finishes.
 */
package com.obmebex.ai.english.game.object.guess.theater;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.guess.theater.entity.ObjectGuessTheaterEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectGuessTheaterWorld extends BaseAiEnglishGameWorld<ObjectGuessTheaterGame, ObjectGuessTheaterAsset> {

    private static final float FINISH_DELAY = 1f;

    /**
     * The word of the shadow; a dropped object is right when its name is this one.
     */
    public String correctName;

    /**
     * The objects the child may drag, one per word of the game.
     */
    public final List<ObjectGuessTheaterEntity> entities = new ArrayList<>();

    public SpineAnimationEntity stamp;

    private SpineAnimationEntity shadow;

    private SpineAnimationEntity curtain;

    public ObjectGuessTheaterWorld(ObjectGuessTheaterAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        correctName = words[0];

        curtain = (SpineAnimationEntity) findEntity("curtain");
        curtain.setZOrder(104);

        shadow = new SpineAnimationEntity(asset.getSpine(correctName));
        shadow.setCenterPosition(findEntity("shadow").getCenterPosition());
        shadow.getSkeleton().getColor().set(Color.BLACK);
        shadow.setEnabled(false);
        addEntity(shadow);

        entities.clear();
        List<String> names = new ArrayList<>(Arrays.asList(words));
        CollectionUtil.shuffle(names);
        for (int i = 0; i < names.size(); i++) {
            SpineAnimationEntity object = new SpineAnimationEntity(asset.getSpine(names.get(i)));
            object.setCenterPosition(findIndexedEntity("position", i).getCenterPosition());
            addEntity(object);
            ObjectGuessTheaterEntity entity = new ObjectGuessTheaterEntity(object, names.get(i));
            entity.playMain("idle", true);
            entities.add(entity);
        }

        stamp = (SpineAnimationEntity) findEntity("stamp_effect");
        stamp.setZOrder(110);
        stamp.setAnimation("effect_1");
        stamp.setVisibility(Entity.INVISIBLE);
        disableInput();
    }

    @Override
    protected void buildEnterSteps() {
        // The curtain opens, then the objects come up one after the other
        curtain.playMain("effect", false);
        curtain.play();
        for (int i = 0; i < entities.size(); i++) {
            ObjectGuessTheaterEntity entity = entities.get(i);
            entity.setScale(0);
            addEnterTween(Tween.to(entity, EntityAccessor.SCALE, 0.4f).target(1f).delay(0.8f + 0.2f * i));
        }
    }

    @Override
    protected void onTimelineEnd() {
        for (ObjectGuessTheaterEntity entity : entities) {
            entity.setVisibility(Entity.VISIBLE);
        }
        startInteraction();
        enableHint();
    }

    /**
     * The hand drags the object of the shadow onto the screen.
     */
    @Override
    protected void triggerIdleHint() {
        for (ObjectGuessTheaterEntity entity : entities) {
            if (entity.getName().equals(correctName)) {
                showDragHint(entity, shadow);
            }
        }
    }

    public void onAnswerCorrect(String[] words) {
        onCorrectAnswer();
        disableHint();
        reportCorrect(words);
    }

    /**
     * A wrong object was dropped: the shadow's word counts as missed (the attempt is counted by
     * the game).
     */
    public void onAnswerWrong(String[] words) {
        resetHint();
        markWrong(words);
    }

    /**
     * Called when the stamp on the right object has faded: the game is done.
     */
    public void shouldShowSkip() {
        runDelayed(this::finishGame, FINISH_DELAY);
    }
}

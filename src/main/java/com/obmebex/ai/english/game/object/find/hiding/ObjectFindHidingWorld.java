/*
 * Runs the hide-and-seek game. The objects of the game's words hide, small, at shuffled places of
 * the scene (ObjectFindHidingEntity); the first three words are asked for in turn (targetTag), and
 * their names are said. Dragging the asked object lands it on the board, which spells it; another
 * object shakes and goes back. When the third one has landed (canFinish) the board closes and the
 * game finishes.
 */
package com.obmebex.ai.english.game.object.find.hiding;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.find.hiding.entity.ObjectFindHidingEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindHidingWorld extends BaseAiEnglishTemplateGameWorld<ObjectFindHidingGame, ObjectFindHidingAsset> {

    /** Objects asked for, one after the other. */
    public static final int TARGET_COUNT = 3;

    private static final int HIDING_PLACES = 6;

    private static final int HIDING_Z_ORDER = 20;

    /** The board the found objects land on; its bones bone74 to bone76 carry them. */
    public SpineAnimationEntity boardAnimation;

    /** The word of the object asked for now. */
    public String targetTag;

    /** Objects found so far. */
    public int correctCount;

    public ObjectFindHidingEntity[] hidingEntities;

    /** Set once the third object has landed and the board closes. */
    public boolean isFinished;

    private String[] words;

    public ObjectFindHidingWorld(ObjectFindHidingAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords();
        correctCount = 0;
        isFinished = false;
        boardAnimation = (SpineAnimationEntity) findEntity("board");
        boardAnimation.playMain("effect_1", false);
        boardAnimation.play();

        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < HIDING_PLACES; i++) {
            places.add(i);
        }
        CollectionUtil.shuffle(places);
        List<String> names = new ArrayList<>(Arrays.asList(words));
        int count = Math.min(names.size(), HIDING_PLACES);
        hidingEntities = new ObjectFindHidingEntity[count];
        for (int i = 0; i < count; i++) {
            SpineAnimationEntity object = new SpineAnimationEntity(asset.getSpine(names.get(i) + "_spine"));
            object.setZOrder(HIDING_Z_ORDER);
            addEntity(object);
            ObjectFindHidingEntity entity = new ObjectFindHidingEntity(object);
            // The small wrapper, which is drawn and dragged, hides on the place
            entity.setCenterPosition(findIndexedEntity("hide", places.get(i)).getCenterPosition());
            entity.setTag(names.get(i));
            entity.setOrgPosition(entity.getPosition().cpy());
            entity.setOriginZOrder(HIDING_Z_ORDER);
            entity.playMain("idle", true);
            bindInteraction(entity);
            hidingEntities[i] = entity;
        }
        targetTag = words[0];
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        playWord(targetTag);
    }

    /**
     * The object of the word was found: the next word is asked for.
     */
    public void markFound(String tag) {
        reportCorrect(tag);
        int next = correctCount + 1;
        if (next < TARGET_COUNT && next < words.length) {
            targetTag = words[next];
            playWord(targetTag);
        }
    }

    /**
     * Whether every asked object has landed on the board.
     */
    public boolean canFinish() {
        int settled = 0;
        for (ObjectFindHidingEntity entity : hidingEntities) {
            if (entity.isSettle()) {
                settled++;
            }
        }
        return settled >= Math.min(TARGET_COUNT, words.length);
    }

    /**
     * The game of this scene, which the flow steps of the objects run on.
     */
    public ObjectFindHidingGame getScene() {
        return game;
    }

    public void onAllFound() {
        playCorrectAllSound();
    }

    /**
     * Leaving after every object was found completes the game.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (isFinished) {
            finish();
        }
    }
}

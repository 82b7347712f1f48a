/*
 * Runs the delivery game, five rounds. In each round three carriers walk in from the right and
 * across the street, each carrying a box with the picture of a word (ObjectFindBoxEntity); the
 * word of the round (targetWord) is said, and the child taps its box: it flies into the van, whose
 * number counts the boxes still to come (ObjectFindBoxCarEntity), and the next round starts. A
 * wrong box goes back to its carrier. Carriers that have left unanswered walk in again. After the
 * fifth box the van shows a star and the game finishes.
 */
package com.obmebex.ai.english.game.object.find.box;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.box.entity.ObjectFindBoxCarEntity;
import com.obmebex.ai.english.game.object.find.box.entity.ObjectFindBoxEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindBoxWorld extends BaseAiEnglishGameWorld<ObjectFindBoxGame, ObjectFindBoxAsset> {

    public static final int ROUND_COUNT = 5;
    public static final int CARRIER_COUNT = 3;
    /** Where the carriers leave the street; the boxes slide there too (ObjectFindBoxEntity). */
    public static final float EXIT_X = -375;
    public static final float WALK_SPEED = 300;
    private static final float CARRIER_SPACING = 420;
    private static final float STREET_Y = 420;
    private static final int CARRIER_Z_ORDER = 20;
    private static final float FINISH_DELAY = 2f;

    public ObjectFindBoxCarEntity car;

    /** The round, 0 to 4; the van shows 5 - roundIndex. */
    public int roundIndex;

    /** The word whose box is asked for in this round. */
    public String targetWord;

    public final List<ObjectFindBoxEntity> foundEntities = new ArrayList<>();

    /** The carriers and boxes of the round. */
    public final List<SpineAnimationEntity> carriers = new ArrayList<>();
    public final List<ObjectFindBoxEntity> boxes = new ArrayList<>();

    private String[] words;
    private boolean answered;

    public ObjectFindBoxWorld(ObjectFindBoxAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords();
        roundIndex = 0;
        foundEntities.clear();
        car = new ObjectFindBoxCarEntity((SpineAnimationEntity) findEntity("car"));
        car.setZOrder(CARRIER_Z_ORDER + 10);
        car.setAnimation("effect_1", true);
        car.play();
        startRound();
        disableInput();
    }

    @Override
    protected void onTimelineEnd() {
        startInteraction();
        playWord(targetWord);
    }

    /**
     * The carriers of the round walk in, one box of the round's word among theirs.
     */
    private void startRound() {
        targetWord = words[roundIndex % words.length];
        answered = false;
        List<String> others = new ArrayList<>(Arrays.asList(words));
        others.remove(targetWord);
        CollectionUtil.shuffle(others);
        List<String> names = new ArrayList<>();
        names.add(targetWord);
        for (int i = 0; names.size() < CARRIER_COUNT && i < others.size(); i++) {
            names.add(others.get(i));
        }
        CollectionUtil.shuffle(names);
        walkIn(names);
    }

    private void walkIn(List<String> names) {
        clearCarriers();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            SpineAnimationEntity actor = new SpineAnimationEntity(asset.getSpine("actor"));
            actor.setPosition(getWorldWidth() + i * CARRIER_SPACING, STREET_Y);
            actor.setZOrder(CARRIER_Z_ORDER);
            TextureRegion picture = asset.getRegion(name + "_atlas", "object1");
            for (int p = 0; p < CARRIER_COUNT; p++) {
                if (p != i) {
                    actor.getSkeleton().setAttachment("package_" + (char) ('a' + p), null);
                }
            }
            actor.setAttachment("w_flower", "w_flower", picture);
            actor.setAnimation("walk", true);
            actor.play();
            addEntity(actor);
            carriers.add(actor);

            SpineAnimationEntity box = new SpineAnimationEntity(asset.getSpine("package"));
            box.setAttachment("att", "att", picture);
            Vector2 slot = findItem("select", i).getAnchorPosition();
            box.setPosition(actor.getX() + slot.x, actor.getY() - slot.y);
            box.setZOrder(CARRIER_Z_ORDER + 1);
            addEntity(box);
            ObjectFindBoxEntity entity = new ObjectFindBoxEntity(name, box, actor, i, picture, name, name.equals(targetWord));
            entity.setAlpha(0);
            boxes.add(entity);

            walk(actor, EXIT_X, null);
            walk(entity, EXIT_X, i == names.size() - 1 ? new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (!answered) {
                        walkIn(names);
                    }
                }
            } : null);
        }
    }

    private void walk(Entity entity, float toX, TweenCallback onEnd) {
        Tween tween = Tween.to(entity, 200, Math.abs(entity.getX() - toX) / WALK_SPEED).target(toX).ease(Linear.INOUT);
        if (onEnd != null) {
            tween.setCallback(onEnd);
        }
        tween.start(getTweenManager());
    }

    private void clearCarriers() {
        for (SpineAnimationEntity actor : carriers) {
            getTweenManager().killTarget(actor);
            removeEntity(actor);
        }
        for (ObjectFindBoxEntity box : boxes) {
            if (!foundEntities.contains(box)) {
                getTweenManager().killTarget(box);
                removeEntity(box);
            }
        }
        carriers.clear();
        boxes.clear();
    }

    /**
     * The box of the word was tapped: the other boxes are no longer taken, and the carriers that
     * have not left yet do not come round again.
     */
    public void onAnswerFound() {
        answered = true;
        disableIdleTimer();
        for (ObjectFindBoxEntity box : boxes) {
            if (!box.isAnswer()) {
                box.setTouchEnabled(false);
            }
        }
    }

    /**
     * The box is in the van: the next round, or after the fifth the end.
     */
    public void nextRound() {
        roundIndex++;
        if (roundIndex >= ROUND_COUNT) {
            clearCarriers();
            runLater(this::finishGame, FINISH_DELAY);
            return;
        }
        startRound();
        resumeInteraction();
        playWord(targetWord);
    }

    /** Input is left alone while a box flies into the van. */
    public void pauseInteraction() {
        stopInteraction();
    }

    public void runLater(Runnable task, float delay) {
        runDelayed(task, delay);
    }

    /** The place of the table entity name + index (the box places). */
    public Entity findItem(String name, int index) {
        return findIndexedEntity(name, index);
    }

    /** The left edge of the design area, where the box flights are measured from. */
    public float getLayoutBound() {
        return getOriginX();
    }

    /** The top edge of the design area, where the box flights are measured from. */
    public float getLayoutGravity() {
        return getOriginY();
    }

    public JadeGame<?, ?> getMediaProvider() {
        return game;
    }

    public ObjectFindBoxAsset getSoundLoader() {
        return asset;
    }
}

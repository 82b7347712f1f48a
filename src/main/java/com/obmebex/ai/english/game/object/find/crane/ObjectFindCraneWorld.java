/*
 * Runs the crane game, a round per word of the game. Three objects stand on the ground, the word's
 * among them; the word is said, and the child drives the crane along (dragging it) and lowers the
 * claw onto an object (dragging the claw). The word's object is grabbed, carried over the truck and
 * thrown into its bed (ObjectFindCraneVehicle and its callbacks); another one is shaken off. Once
 * the object lands the next round starts; after the last the game finishes.
 */
package com.obmebex.ai.english.game.object.find.crane;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.crane.entity.ObjectFindCraneEntity;
import com.obmebex.ai.english.game.object.find.crane.entity.ObjectFindCraneRope;
import com.obmebex.ai.english.game.object.find.crane.entity.ObjectFindCraneVehicle;
import com.obmebex.ai.english.game.object.find.crane.entity.RopeAccessor;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindCraneWorld extends BaseAiEnglishGameWorld<ObjectFindCraneGame, ObjectFindCraneAsset> {

    /** The objects' scale on the ground (and in the bed); the stand under an object follows it. */
    public static final float BASE_SCALE = 1f;

    public static final int ZORDER_OBJECT = 10;
    public static final int ZORDER_OBJECT_LOADED = 15;
    public static final int ZORDER_CRANE_ROPE = 20;
    public static final int ZORDER_CRANE_ARM = 21;
    public static final int ZORDER_CRANE_BODY = 22;
    public static final int ZORDER_CRANE_WHEEL = 23;

    /** The objects on the ground in a round. */
    public static final int NUM_OBJECTS = 3;

    private static final float FINISH_DELAY = 1.5f;

    /** The words asked for, in order; as many rounds as words. */
    public String[] answers;
    public int NUM_ANSWERS;
    public int answerIndex;

    /** Where the object of each round lands in the truck's bed. */
    public Vector2[] answerPositions;

    /** The objects on the ground in this round, left to right. */
    public ObjectFindCraneEntity[] objectEntities = new ObjectFindCraneEntity[NUM_OBJECTS];

    /** The objects in the truck's bed. */
    public final List<ObjectFindCraneEntity> loadedObjects = new ArrayList<>();

    /** Loops while the crane drives. */
    public Sound motorSound;

    public ObjectFindCraneVehicle vehicle;

    /** The crane's claw, lowered by the child onto an object. */
    public LevelListEntity claw;

    static {
        Tween.registerAccessor(ObjectFindCraneRope.class, new RopeAccessor());
    }

    public ObjectFindCraneWorld(ObjectFindCraneAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        answers = game.getWords();
        NUM_ANSWERS = answers.length;
        answerIndex = 0;
        loadedObjects.clear();
        answerPositions = new Vector2[NUM_ANSWERS];
        for (int i = 0; i < NUM_ANSWERS; i++) {
            answerPositions[i] = findIndexedEntity("load", i % NUM_OBJECTS).getPosition().cpy();
        }
        motorSound = getSound("motor");
        motorSound.setLooping(true);

        ObjectFindCraneRope rope = new ObjectFindCraneRope((SpriteEntity) findEntity("rope"));
        claw = (LevelListEntity) findEntity("crane_claw");
        vehicle = new ObjectFindCraneVehicle((SpriteEntity) findEntity("crane_body"), claw,
                rope, (SpriteEntity) findEntity("crane_arm"), (LevelListEntity) findEntity("crane_wheel"));
        findEntity("stand").hide();
        setupRound();
        disableInput();
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        playWord(answers[answerIndex]);
        enableInput();
    }

    /**
     * Puts three objects on the ground, the asked word's among two others, in a random order.
     */
    private void setupRound() {
        for (ObjectFindCraneEntity entity : objectEntities) {
            if (entity != null && !loadedObjects.contains(entity)) {
                removeEntity(entity);
            }
        }
        String answer = answers[answerIndex];
        List<String> others = new ArrayList<>(Arrays.asList(asset.getObjectNames()));
        others.remove(answer);
        CollectionUtil.shuffle(others);
        List<String> names = new ArrayList<>();
        names.add(answer);
        names.addAll(others.subList(0, Math.min(NUM_OBJECTS - 1, others.size())));
        CollectionUtil.shuffle(names);
        Sprite stand = new Sprite(((SpriteEntity) findEntity("stand")).getSprite());
        for (int i = 0; i < names.size(); i++) {
            Vector2 place = findIndexedEntity("object", i).getPosition().cpy();
            ObjectFindCraneEntity entity = new ObjectFindCraneEntity(place, asset.getAnimation("object_" + names.get(i)),
                    new Sprite(stand), names.get(i));
            entity.setUniformScale(BASE_SCALE);
            entity.setZOrder(ZORDER_OBJECT);
            entity.setAnimation("idle", true);
            entity.play();
            addEntity(entity);
            objectEntities[i] = entity;
        }
    }

    /** The right object is taken: the hint goes and the answer counts. */
    public void onCorrectAnswer(String name) {
        disableIdleTimer();
        reportCorrect(name);
    }

    /** The claw came down elsewhere: the word's object is still to be taken. */
    public void onWrongAnswer() {
        reportWrong(answers[answerIndex]);
        resetIdleTimer();
    }

    /** The claw goes down for the object: no touches until it lies in the truck. */
    public void onGrabStart() {
        disableInput();
    }

    /** The object landed in the bed: the next round, or after the last the end. */
    public void onGrabEnd() {
        answerIndex++;
        if (answerIndex >= NUM_ANSWERS) {
            runDelayed(this::finishGame, FINISH_DELAY);
            return;
        }
        setupRound();
        enableInput();
        enableHint();
        playWord(answers[answerIndex]);
    }

    /** The ground line, where the objects stand and the truck's bed is measured from. */
    public float getGroundY() {
        return findIndexedEntity("load", 0).getY();
    }

    /** What the word clips and the reactions are played through: the game. */
    public JadeGame<?, ?> getAudioConfig() {
        return game;
    }

    @Override
    protected void triggerIdleHint() {
        for (ObjectFindCraneEntity entity : objectEntities) {
            if (entity != null && entity.getObjectName().equals(answers[answerIndex])) {
                showDragHint(claw, new Vector2(entity.getX(), entity.getY()));
                return;
            }
        }
    }
}

/*
 * Runs a drag-and-drop interaction in which numbered interaction sprites are dragged onto drop
 * areas built from the "bb1", "bb2"… bounding boxes of a hidden scene Spine entity. Each drop is
 * turned by scene-specific rules into an answer key such as "bb2", or null for a miss. The code
 * relies on resetFinished having created the lists before shouldShowSkip fills touchEntities and
 * createHintEntity fills dropPolygons; buildInteractionRules and prepareTvSession then read both.
 * handleDrop sends a key to playCorrectAnswer, which counts remainingCount down to completion, and
 * a miss to returnToStart. When started from the running speak drawbook game, that game's
 * character animation supplies animations and per-entity voice entries.
 */
package com.obmebex.ai.english.game.drawbook.book.drag;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.context.GameContext;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.guide.DragAction;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.drawbook.book.drag.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawbookBookDragWorld extends BaseDrawbookInteractionWorld<DrawbookBookDragGame, DrawbookBookDragAsset> {

    /**
     * Hidden Spine entity whose box "bb" + (i + 1) gives both the drop area at index i of
     * dropPolygons and the drag target center.
     */
    private SpineAnimationEntity sceneBoundingBox;
    /**
     * Filled in slot order in createHintEntity, so list index + 1 is the number used in answer
     * keys.
     */
    private List<Polygon> dropPolygons;
    /**
     * Assigned only in createHintEntity, and only when the previous game is the running speak
     * drawbook game.
     */
    private SpineAnimationEntity characterAnimation;
    private List<TouchEntity> touchEntities;

    /**
     * These four sound names are chosen in resetFinished from the game_index argument.
     */
    private String instructionName;
    private String instructionShortName;
    private String matchName;
    private String failName;

    /**
     * Correct drops still needed. It comes from finish_count, or 1 if absent, and drops by one per
     * correct drop; zero ends the interaction.
     */
    private int remainingCount;

    /**
     * Keys already accepted; only the home_drawbook4_scene4 rules read it, so that scene refuses a
     * second drop on a used area.
     */
    private List<String> finishedAnswers;

    /**
     * Keeps the frame entries of the character animation whose slot name starts with the prefix,
     * e.g. "interaction2_". The list is empty when isLinkedWithSpeakGame is false.
     */
    private List<Slot> collectVoices(String namePrefix){
        List<Slot> voiceList = new ArrayList<>();

        if(isLinkedWithSpeakGame()){
            SpineAnimationEntity spineAnimationEntity = characterAnimation;
            AnimationFrames frames = (AnimationFrames) spineAnimationEntity.getAnimationDrawable();
            Array<Slot> events = frames.getSlots();
            for (int i = 0; i < events.size; i++) {
                if (events.get(i).getData().getName().startsWith(namePrefix)) {
                    voiceList.add(events.get(i));
                }
            }
        }
        return voiceList;
    }


    public DrawbookBookDragWorld(DrawbookBookDragAsset asset) {
        super(asset);
    }

    /**
     * Whether the game runs from the speak drawbook game, whose character animation it then uses.
     */
    private boolean isLinkedWithSpeakGame() {
        return characterAnimation != null;
    }

    /**
     * Plays the fail sound with failName and instructionShortName, then locks input while the
     * entity slides back over 0.2s to the start position stored as user data in shouldShowSkip.
     */
    private void returnToStart(final Entity entity) {
        playInstructionOnly(failName, instructionShortName, category);
        disableInput();
        final Entity touchEntity = entity;
        touchEntity.tweenSizeXYNow((Vector2) touchEntity.getTag(), .2f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // On arrival, input is unlocked, the entity is hidden again and d is set to 1.0 on
                // its voice entries, the reverse of resetEntity.
                enableInput();
                touchEntity.setAlpha(0f);
                String namePrefix = touchEntity.getName() + "_";
                for (Slot voice : DrawbookBookDragWorld.this.collectVoices(namePrefix)) {
                    voice.getColor().a = 1.0f;
                }
            }
        });
    }

    /**
     * Collects every drop area the entity overlaps. None gives null; one gives "bb" + (index + 1)
     * after the scene checks; several are settled by the entity's own number or by the nearest box
     * center.
     */
    private String findAnswerKey(Entity touchEntity) {
        List<Polygon> polygons = new ArrayList<>();
        for (Polygon polygon : dropPolygons) {
            if (touchEntity.overlapsShape(polygon)) {
                polygons.add(polygon);
            }
        }

        if (polygons.size() == 0) {
            return null;
        } else if (polygons.size() == 1){
            // In this scene the entity number must equal the area number: "interaction2" over
            // index 1 compares "2" with "2" and returns "bb2", while over index 0 it returns null.
            if (game.getSceneNames()[0].equals("home_drawbook1_scene2")){
                if (touchEntity.getName().replace("interaction","").equals(String.valueOf(dropPolygons.indexOf(polygons.get(0)) + 1))){
                    return "bb" + (dropPolygons.indexOf(polygons.get(0)) + 1);
                }else {
                    return null;
                }
            } else if (game.getSceneNames()[0].equals("home_drawbook4_scene4")){
                // Each area accepts one drop here; the first success records the key, so a later
                // drop on the same area gets null and goes back to start.
                String answer = "bb" + (dropPolygons.indexOf(polygons.get(0)) + 1);
                if (finishedAnswers.contains(answer)){
                    return null;
                }else {
                    finishedAnswers.add(answer);
                    return answer;
                }
            } else {
                return "bb" + (dropPolygons.indexOf(polygons.get(0)) + 1);
            }
        } else {
            // dropped over several areas: use the entity's own number or the nearest area
            if(game.getSceneNames()[0].equals("meal_drawbook6_scene2")){
                // For these scenes the key comes from the entity's own number, e.g. "interaction3"
                // gives "bb3", whichever areas it overlaps.
                return "bb" + touchEntity.getName().replace("interaction","");
            }else if (game.getSceneNames()[0].equals("school_drawbook3_scene3")){
                return "bb" + touchEntity.getName().replace("interaction","");
            }else if (game.getSceneNames()[0].equals("vegetable_drawbook1_scene3")){
                return "bb" + touchEntity.getName().replace("interaction","");
            } else if (game.getSceneNames()[0].equals("home_drawbook5_scene2")){
                return "bb" + touchEntity.getName().replace("interaction","");
            } else if (game.getSceneNames()[0].equals("home_drawbook4_scene4")) {
                // Picks the nearest area but refuses it if its key is already in finishedAnswers.
                if (finishedAnswers.contains("bb" + (dropPolygons.indexOf(findNearestDropPolygon(touchEntity)) + 1))) {
                    return null;
                } else {
                    finishedAnswers.add("bb" + (dropPolygons.indexOf(findNearestDropPolygon(touchEntity)) + 1));
                    return "bb" + (dropPolygons.indexOf(findNearestDropPolygon(touchEntity)) + 1);
                }
            } else {
                return "bb" + (dropPolygons.indexOf(findNearestDropPolygon(touchEntity)) + 1);
            }
        }
    }

    /**
     * Measures from the entity position to the center of each box "bb" + (i + 1) and keeps the
     * closest; strict less-than keeps the lower index on a tie.
     */
    private Polygon findNearestDropPolygon(Entity touchEntity) {
        float dst = Float.MAX_VALUE;
        Polygon dstPolygon = null;
        for (int i = 0; i < dropPolygons.size(); i++) {
            Vector2 centerInScene = getAttachmentCenter(this.sceneBoundingBox, "bb" + (i + 1));
            float distanceToDrop = touchEntity.getPosition().dst(centerInScene);
            if (distanceToDrop < dst) {
                dst = distanceToDrop;
                dstPolygon = dropPolygons.get(i);
            }
        }
        return dstPolygon;
    }

    @Override
    protected InteractionAction buildInteractionRules() {
        // Each DragAction starts at an entity's position and goes from there to a box center. The
        // two school and vegetable scenes send both entities to bb1, while the two home scenes
        // send entity k to bb(k+1). The touchEntities list must hold as many entries as the case
        // reads.
        switch (game.getSceneNames()[0]) {
            case "school_drawbook3_scene3":
            case "vegetable_drawbook1_scene3":
                return new GroupAction(
                        new DragAction(
                                touchEntities.get(0).getPosition(),
                                new Vector2[]{touchEntities.get(0).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 1)}),
                        new DragAction(
                                touchEntities.get(1).getPosition(),
                                new Vector2[]{touchEntities.get(1).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 1)})

                );
            case "home_drawbook1_scene2":
                return new GroupAction(
                        new DragAction(
                                touchEntities.get(0).getPosition(),
                                new Vector2[]{touchEntities.get(0).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 1)}),
                        new DragAction(
                                touchEntities.get(1).getPosition(),
                                new Vector2[]{touchEntities.get(1).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 2)})

                );
            case "home_drawbook5_scene2":
                return new GroupAction(
                        new DragAction(
                                touchEntities.get(0).getPosition(),
                                new Vector2[]{touchEntities.get(0).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 1)}),
                        new DragAction(
                                touchEntities.get(1).getPosition(),
                                new Vector2[]{touchEntities.get(1).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 2)}),
                        new DragAction(
                                touchEntities.get(2).getPosition(),
                                new Vector2[]{touchEntities.get(2).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 3)}),
                        new DragAction(
                                touchEntities.get(3).getPosition(),
                                new Vector2[]{touchEntities.get(3).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 4)}),
                        new DragAction(
                                touchEntities.get(4).getPosition(),
                                new Vector2[]{touchEntities.get(4).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 5)})

                );
            default:
                return new DragAction(
                        touchEntities.get(0).getPosition(),
                        new Vector2[]{touchEntities.get(0).getPosition(), getAttachmentCenter(sceneBoundingBox, "bb" + 1)}
                );
        }

    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        // Pairs each touch entity with the center of its target box for the
        // "drag_entities_to_each_position" TV action.
        HashMap<Entity, Vector2> entityVector2Map = new HashMap<Entity, Vector2>();

        for (int i = 0; i < touchEntities.size(); i++) {

            int index = i;
            if(game.getSceneNames()[0].equals("meal_drawbook8_scene2")){
                // In this scene the target index comes from RandomUtil.randomInt(2) instead of
                // following the entity order.
                index = RandomUtil.randomInt(2);
            }

            entityVector2Map.put(touchEntities.get(i), getAttachmentCenter(sceneBoundingBox, "bb" + (index + 1)));
        }

        putSessionData("drag_entities_to_each_position", entityVector2Map);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        sceneBoundingBox = (SpineAnimationEntity) findEntity("scene_boundingbox");
        // Opacity 0 hides the boxes while their geometry is still used for drops and targets.
        sceneBoundingBox.setAlpha(0f);

        // The number of "bb" slots sets the loop count. For each i, the bounding box attachment of
        // slot "bb" + (i + 1) fills a vertex array sized from its getVertices() with its world
        // vertices.
        List<Slot> bb = sceneBoundingBox.getSlotSequence("bb", 1);
        for (int i = 0; i < bb.size(); i++) {
            Bone bbBone = sceneBoundingBox.getSlot("bb" + (i + 1)).getBone();
            float vertices[] = new float[((BoundingBoxAttachment) bb.get(i).getAttachment()).getVertices().length];
            ((BoundingBoxAttachment) bb.get(i).getAttachment()).computeWorldVertices(bb.get(i), 0, vertices.length, vertices, 0, 2);
            dropPolygons.add(new Polygon(vertices));
            dropPolygons.get(i).setPosition(sceneBoundingBox.getX(), sceneBoundingBox.getY());
        }

        // The speak game counts as linked only if it is the previous game, has id
        // "object.speak.drawbook" and is still running. Its playIntroVoice result supplies the
        // character: element 0, or element 1 in school_drawbook11_scene3.
        if (GameContext.gameManager.getPreviousGame() != null && GameContext.gameManager.getPreviousGame().getAssetType().equals("object.speak.drawbook") && GameContext.gameManager.getPreviousGame().isRunning()) {
            ObjectSpeakDrawbookWorld world = (ObjectSpeakDrawbookWorld) GameManager.getInstance().getPreviousGame().getWorld();
            characterAnimation = (SpineAnimationEntity) world.getCurrentObjects().get(0);
            if (game.getSceneNames()[0].equals("school_drawbook11_scene3")){
                characterAnimation  = (SpineAnimationEntity) world.getCurrentObjects().get(1);
            }
        }
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        // Wraps "interaction_1", "interaction_2"… in order and stops at the first missing number.
        // A gap therefore drops every later sprite.
        int index = 1;
        Entity interactionEntity;
        while (findEntity("interaction_" + index) != null) {
            interactionEntity = new TouchEntity((SpriteEntity) findEntity("interaction_" + index));
            // Z index 1000 draws the entity above the scene, and it starts hidden.
            interactionEntity.setZOrder(1000);
            interactionEntity.setAlpha(0);
            // The underscore is dropped, so findAnswerKey can strip "interaction" to get the
            // number. collectVoices adds "_" back, e.g. "interaction1_".
            interactionEntity.setName("interaction" + index);
            // start position, used to move the entity back after a wrong drop
            interactionEntity.setTag(interactionEntity.getPosition().cpy());
            bindInteraction(interactionEntity);
            addClickSound(interactionEntity);
            touchEntities.add((TouchEntity) interactionEntity);
            index++;
        }
    }

    /**
     * Shows the entity and sets d to 0.0 on its voice entries; returnToStart undoes both.
     */
    public void resetEntity(Entity entity) {
        entity.setAlpha(1.0f);
        String namePrefix = entity.getName() + "_";
        for (Slot voice : collectVoices(namePrefix)) {
            voice.getColor().a = 0.0f;
        }
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // game_index 2 switches every sound to its "game2_" variant.
        if (asset.getProperty("game_index") != null && asset.getInt("game_index").equals(2)) {
            instructionName = "game2_instruction";
            instructionShortName = "game2_instruction_short";
            matchName = "game2_match";
            failName = "game2_fail";
        } else {
            instructionName = "instruction";
            instructionShortName = "instruction_short";
            matchName = "match";
            failName = "fail";
        }

        if (asset.getProperty("finish_count") != null) {
            remainingCount = asset.getInt("finish_count");
        } else {
            remainingCount = 1;
        }

        // Fresh lists on each reset; the later setup steps only append, so the old entries are
        // discarded here.
        touchEntities = new ArrayList<>();
        dropPolygons = new ArrayList<>();
        finishedAnswers = new ArrayList<>();
    }

    public void handleDrop(Entity entity) {
        // Hints are disabled before judging, whichever way the drop goes.
        setHintsEnabled(false);
        String answer = findAnswerKey(entity);

        if (answer != null) {
            playCorrectAnswer(entity, answer);
        } else {
            returnToStart(entity);
        }
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        playInstructionOnly(instructionName, instructionShortName, category);

        // In these scenes input stays locked until the character's "start_prepare" animation ends,
        // then the TV hint stops.
        if(game.getSceneNames()[0].equals("school_drawbook11_scene1") ||
                game.getSceneNames()[0].equals("school_drawbook11_scene3") ||
                game.getSceneNames()[0].equals("vegetable_drawbook4_scene3") ||
                game.getSceneNames()[0].equals("home_drawbook1_scene2") ||
                game.getSceneNames()[0].equals("home_drawbook4_scene4") ||
                game.getSceneNames()[0].equals("home_drawbook8_scene3")){
            disableInput();
            characterAnimation.playMain("start_prepare",() -> {
                enableInput();
                stopTvHint();
            });
        }
    }

    /**
     * Locks input and decrements remainingCount before the sequence is built, so the builder and
     * callback see the new count. With finish_count 3, the third correct drop brings it to 0 and
     * takes the finishing path.
     */
    private void playCorrectAnswer(final Entity entity, final String answer) {
        disableInput();

        remainingCount--;

        // The steps run in order: highlight the scene boxes, highlight the dropped entity, play
        // the correct sound, run the built group, then the callback.
        ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.highlight(new Entity[]{sceneBoundingBox}));
        sequence.add(ActionFactory.highlight(new Entity[]{entity}));
        sequence.add(new RunAction(new Runnable() { public void run() {
            DrawbookBookDragWorld.this.playCorrectSound2();
        } }));

        sequence.add(new ActionBuilder() {

            @Override
            protected void build(ActionGroup group) {
                // The last correct drop plays the match instruction before complete(); earlier
                // drops call complete() at once.
                if (remainingCount == 0) {
                    group.add(new SoundTask() {
                            @Override
                            public void execute() {
                                playInstructionAndRun(matchName, category, new Runnable() {

                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                    });
                } else {
                    group.add(new SoundTask() {
                        @Override
                        public void execute() {
                            finish();
                        }
                    });
                }

                if(isLinkedWithSpeakGame()){
                    if(game.getSceneNames()[0].equals("vegetable_drawbook3_scene1")){
                        // The animation name reuses the key number: "bb3" plays "game2_start3" in
                        // this scene and "start3" elsewhere.
                        group.add(ActionFactory.playAnimation(characterAnimation, new String[] {"game2_start" + answer.replace("bb","")}, null));
                    }else {
                        group.add(ActionFactory.playAnimation(characterAnimation, new String[] {"start" + answer.replace("bb","")}, null));
                    }
                }
            }

        });

        sequence.add(new ActionCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // At zero these three scenes play the character's "finish" animation before
                // finishing; other scenes finish at once. Otherwise input is unlocked and the TV
                // hint stopped for the next drop.
                if (remainingCount == 0) {
                    if (game.getSceneNames()[0].equals("home_drawbook1_scene2")
                            || game.getSceneNames()[0].equals("home_drawbook4_scene4")
                            || game.getSceneNames()[0].equals("home_drawbook11_scene4")){
                        characterAnimation.playMain("finish",() -> {
                            finishInteraction();
                            startTvHint();
                        });
                    } else {
                        finishInteraction();
                        startTvHint();
                    }
                } else {
                    enableInput();
                    stopTvHint();
                }
            }
        });

        sequence.start();
    }
}

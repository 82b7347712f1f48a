/*
 * Runs a four-round coloring activity: after a scene transition the objects drop in, then each
 * round lifts one object, brings in four pens and asks for a named color. Dragging a pen makes the
 * placeholder hand follow the pen's "color" bone, and the scratch step turns the hand's erasers
 * into a mask over the object's attachment sprite. Pen tags 0–3 decide correctness: only the pen
 * whose tag equals the round index completes the round, and any other pen gets wrong-answer
 * feedback and the coloring is reset. Rounds share the world's pen and object lists, the hand, and
 * the entity properties written in init.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.scratch.ScratchReveal;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameRound;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.shape.CircleEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.KeyMoveHandler;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.gdx.base.math.MathHelper;
import engine.framework.base.render.MaskRenderer;

import java.util.Set;

/**
 * 世界
 */
public class MathColorColoringWorld extends BaseAiEnglishGameWorld<MathColorColoringGame, MathColorColoringAsset> {

    /**
     * One round of the game, with steps run in the order entry, lift, drag, result; index is both
     * the round number and the tag of the pen that counts as correct.
     */
    class ColoringRound extends GameRound {
        int index;

        // 供 PenDragListener 访问外层世界
        final MathColorColoringWorld world = MathColorColoringWorld.this;

        public ColoringRound(JadeWorld world, int index) {
            super(world, index);
            this.index = index;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Publishes the running round to the world so that triggerIdleHint picks the prompt
            // for this round.
            roundIndex = index;

        }

        private String colorName;

        @Override
        public void prepareRound(int round) {
            super.prepareRound(round);
            objectEntity = objects.get(round);
            colorName = asset.getString("color" + (round + 1) + "_name");
            pens.setAll(Entity::setUniformScale, 1f);
            pens.setAll(Entity::setAlpha, 1f);
        }

        /**
         * activePen stays null until a pen is first touched in the drag step; objectEntity is the
         * object being colored this round.
         */
        SpineAnimationEntity objectEntity, activePen;


        @Override
        public GameStage[] createSteps(int round) {

            return new GameStage[]{
                    new EntryStep(),
                    new LiftStep(),
                    new DragStep(MathColorColoringWorld.this, hand, ((SpriteEntity) objectEntity.getProperty(attachmentKey)).getOutline(), 40, 0.95f),
                    // 回收
                    new ResultStep()
            };
        }


        private class EntryStep extends GameStage {
            @Override
            public void onStart() {
                // Each pen starts at y = -height and moves to its stored origin in 0.5 s. All
                // moves share that duration, and only the last pen's completion (i == times - 1)
                // advances, so the stage moves on exactly once.
                pens.eachWithCount((pen, i, times) -> {
                    pen.setVisible(true);
                    pen.setLocation(((Vector2) pen.getProperty(originPositionKey)).x, -pen.getHeight());
                    pen.moveTo(((Vector2) pen.getProperty(originPositionKey)), 0.5f).then(() -> {
                        if (i == times - 1)
                            nextStage();
                    });
                });
                SoundEffects.PENS_ENTER.play(gameWords);
                // The prompt key follows the round, color1 to color4, with the color filled in by
                // colorData; an index outside 0–3 plays no prompt.
                switch (index) {
                    case 0:
                        play(getVoiceAction("color1").withParams(colorData(0)).bind(getStageScope()));
                        break;
                    case 1:
                        play(getVoiceAction("color2").withParams(colorData(1)).bind(getStageScope()));
                        break;
                    case 2:
                        play(getVoiceAction("color3").withParams(colorData(2)).bind(getStageScope()));
                        break;
                    case 3:
                        play(getVoiceAction("color4").withParams(colorData(3)).bind(getStageScope()));
                        break;
                }
                // Idle hints and the idle timer are armed only after the prompt audio ends, so a
                // hint never talks over the instructions.
                afterAudio(() -> {
                    enableHintWithDelays(10, 10);
                    resetIdleTimer();
                });
            }
        }

        private class LiftStep extends GameStage {
            @Override
            public void onStart() {
                // Plays the "up" animation once; the listener stops it and advances, so the drag
                // step begins only after the lift has finished.
                objectEntity.setAnimation("up");
                objectEntity.setAnimationListener(e -> {
                    objectEntity.stopAnimation();
                    nextStage();
                });
                objectEntity.play();
            }
        }

        private class ResultStep extends GameStage {
            @Override
            public void onStart() {

                // Speaks the color in English, then in Chinese, from audio named colorPrefix + "_"
                // + colorName + "_en"/"_zh". The chosen pen meanwhile moves to y = -height, and
                // the stage advances only after that move ends and the audio has finished.
                AudioSequence action = new AudioSequence(asset.getAudio(colorPrefix + "_" + colorName + "_en")
                        , asset.getAudio(colorPrefix + "_" + colorName + "_zh"));
                play(action);
                activePen.moveTo(new Vector2(activePen.getX(), -activePen.getHeight()), 0.5f).then(() -> afterAudio(() -> nextStage()));

                SoundEffects.ROUND_END.play(gameWords);
            }
        }

        /**
         * Scratch step for one round: pen touches are relayed to the hand, the resulting erasers
         * are copied into the attachment's mask, and completion checks which pen was used.
         */
        class DragStep extends ScratchReveal {

            // 供 PenDragListener 访问所在的轮次
            final ColoringRound coloringRound = ColoringRound.this;

            public DragStep(JadeWorld world, Entity entity, Shape2D area, float eraserSize, float completePercentage) {
                super(world, entity, area, eraserSize, completePercentage);
                setSound(SoundEffects.COLORING_LOOP.create(gameWords).loop());
            }

            @Override
            public void onStart() {
                super.onStart();
                // Components are cleared before new ones are added, so listeners left from an
                // earlier round, which point at that round's DragStep, no longer receive touches.
                pens.eachIndexed((pen, i) -> {
                    pen.clearComponents();
                    pen.enable();
                    pen.addComponent(new EntityColor(1.1f, 0.2f));
                    pen.addComponent(new DragListener());
                    pen.addComponent(new PenDragListener(this, pen));
                });

                // Debug autoplay outside TV: touches the correct pen, then queues simulated drags
                // over the attachment on a 10-unit grid with 0.1 s between points. For example, a
                // 200 × 100 attachment gives 20 × 10 = 200 points, about 20 s.
                if (DebugConfig.enabled && DevConfig.enabled && LaunchConfig.launchType != LaunchType.TV) {
                    for (SpineAnimationEntity pen : pens) {
                        if ((Integer) pen.getTag() == index) {
                            MathColorColoringWorld.this.simulateTouch(pen);
                        }
                    }
                    schedule(() -> {
                        SpriteEntity attachment = ((SpriteEntity) objectEntity.getProperty(attachmentKey));
                        AnimationSequence sequence = new AnimationSequence();
                        for (float x = attachment.getX(); x < attachment.getX() + attachment.getWidth(); x += 10) {
                            for (float y = attachment.getY(); y < attachment.getY() + attachment.getHeight(); y += 10) {
                                Vector2 point = new Vector2(x, y);
                                sequence.add(() -> {
                                    simulateDrag(hand, point);
                                });
                                sequence.delay(0.1f);
                            }
                        }
                        sequence.start(getStageScope());
                    }, 1, 10);
                }

                // On TV a remote first picks among the pens. After that, an invisible circle
                // sensor beside the object acts as a cursor steered by the directional manager,
                // and the picked pen follows it.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    BaseTVIM tvim = new TvEntityManager(MathColorColoringWorld.this);
                    tvim.setEntities(pens);
                    setInputManager(TVIMKey.class, tvim);
                    // The sensor sits at the anchor point offset by (90, -60), the same net shift
                    // applied to the focus bounds below.
                    Vector2 p = objectEntity.getAnchorPoint(Entity.LEFT, Entity.TOP).add(90, -60);
                    CircleEntity obstacle = new CircleEntity(p, 50);
                    obstacle.setAlpha(0);
                    obstacle.addComponent(new DragListener());

                    obstacle.setSensor(true);
                    obstacle.setZOrder(10000);
                    parent.add(obstacle);

                    KeyMoveHandler focus = new KeyMoveHandler(MathColorColoringWorld.this, obstacle) {
                        @Override
                        public Vector2 getTargetPosition(Entity entity, int direction) {
                            return entity.getPosition().add(stepLength * MathHelper.cos(getDirectionAngle(direction)), stepLength * MathHelper.sin(getDirectionAngle(direction)) + 1);
                        }
                    };
                    focus.setMoveSpeed(new Vector2(5, 0.5f));

                    // The net effect of these lines is to move the bounds by (+90, -60) and shrink
                    // them by 100 in both width and height. For example, a 400 × 300 box at (0, 0)
                    // becomes 300 × 200 at (90, -60).
                    Rectangle rect = objectEntity.getBoundsRect();
                    rect.x += 40;
                    rect.y += -110;
                    rect.x += 50;
                    rect.y += 50;
                    rect.width -= 100;
                    rect.height -= 100;
                    focus.setBounds(rect);
                    // Stays off until a pen is chosen. runWhen waits for RoundActiveCondition
                    // (activePen set), then installs this manager, pauses it while the pen (drawn
                    // round its place) travels to the sensor's middle p in 0.25 s, and resumes it
                    // once the pen follows the sensor, kept on its middle (its place is its corner).
                    focus.setEnabled(false);
                    runWhen(new RoundActiveCondition(this), () -> {
                        setInputManager(TVIMKey.class, focus);
                        focus.pause();
                        activePen.moveTo(p, 0.25f).then(() -> {
                            activePen.addComponent(new EntityFollower(obstacle).setFlags(210).setOffset(obstacle.getWidth() / 2, obstacle.getHeight() / 2));
                            focus.resume();
                        });

                    });
                }
            }

            @Override
            protected void complete() {
                // Input is reset and the pen disabled first, so no further drag reaches the hand
                // during feedback. A pen whose tag matches index completes normally; any other pen
                // gets wrong-answer feedback and flies home, all pens are restored and re-enabled,
                // the scratch is reset, and the step restarts after the audio.
                cancelTouches();
                activePen.disable();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    activePen.clearActions();
                    TvEntityManager tvmanager = (TvEntityManager) getInputManager(TVIMKey.class);
                    tvmanager.setEnabled(false);
                    tvmanager.pause();
                }
                if ((Integer) activePen.getTag() == index) {
                    super.complete();
                } else {
                    stopSound();
                    SoundEffects.WRONG.play(gameWords);
                    AiEffects.WRONG_ANSWER.play(gameWords);
                    activePen.moveTo((Vector2) activePen.getProperty(originPositionKey), 0.5f).then(() -> pens.each(e -> e.tweenOrigin(1, 0.5f).setCallback((type, source) -> e.enable())));
                    // Clearing activePen lets the next touch pick a pen again and makes
                    // RoundActiveCondition false.
                    activePen = null;
                    hand.clearActions();
                    // reset drops the scratch progress, and the mask erasers are emptied right
                    // after, so the wrong color vanishes before the retry.
                    reset();
                    ((SpriteEntity) objectEntity.getProperty(attachmentKey)).getDrawable(MaskRenderer.class).setErasers(new Shape2D[0]);
                    afterAudio(() -> {
                        enableHintWithDelays(10, 10);
                        resetIdleTimer();
                        restart();
                    });

                }
            }

            /**
             * Read by RoundActiveCondition to gate the TV focus switch.
             */
            public boolean hasActivePen() {
                return activePen != null;
            }

            @Override
            public void runIfPresent(Runnable r) {
                ((SpriteEntity) objectEntity.getProperty(attachmentKey)).clearDrawables();
                AnimationNames.SPARKLE.scale(0.5f).play(gameWords, objectEntity.findBoneEntity("att").getWorldPosition());
                SoundEffects.COMPLETE.play(gameWords);
                SoundEffects.APPLAUSE.play(gameWords);
                objectEntity.setAnimation("down");
                objectEntity.play();
                activePen.moveTo(new Vector2(activePen.getX(), -activePen.getHeight()), 0.5f).then(r);
            }

            @Override
            public void onErasersChanged(Set<Shape2D> erasers) {
                // The base class gets the erasers first; the same set is then copied into the mask
                // renderer, so what is drawn matches what is tracked.
                super.onErasersChanged(erasers);
                ((SpriteEntity) objectEntity.getProperty(attachmentKey)).getDrawable(MaskRenderer.class).setErasers(erasers.toArray(new Shape2D[erasers.size()]));
            }
        }
    }

    /**
     * Fills the "color" voice parameter with the zh1 form that grammarTool finds for the color
     * name of round i, read from "color(i+1)_name".
     */
    private VoiceParams colorData(int i) {
        return new VoiceParams().put("color", AppContext.grammarTool.find(asset.getString("color" + (i + 1) + "_name")).zh1);
    }

    /**
     * Used as both the pen count and the object count; rounds 0–3 and the color1–color4 keys
     * depend on there being four.
     */
    private final int penCount = 4;

    EntityList<SpineAnimationEntity> pens;
    PlaceholderEntity hand;
    private EntityList<SpineAnimationEntity> objects;

    /**
     * Written by ColoringRound.onStart and read by triggerIdleHint.
     */
    private int roundIndex;

    public MathColorColoringWorld(MathColorColoringAsset asset) {
        super(asset);
    }

    private class ObjectDropStep extends GameStage {

        /**
         * Shows each object with a 0.5 s fade-in tween and a drop sound. Only the last object's
         * tween completion advances the stage, and only after the current audio ends.
         */
        @Override
        public void onStart() {
            getAudioAction("start");
            objects.execute(o -> {
                o.setVisible(true);
                o.tweenFadeIn(-o.getHeight(), 0.5f).ease(aurelienribon.tweenengine.equations.Back.INOUT).setCallback((type, source) -> {
                    if (o == objects.last())
                        afterAudio(() -> nextStage());
                }).start(getTweenManager());
                SoundEffects.OBJECT_DROP.play(gameWords);

            }, 0.25f);
        }
    }

    private void createHintEntity() {

        // Sets the stage order: transition, object drop, then one ColoringRound for each index
        // 0–3.
        setStages(new SpineAnimationPlayer(this, "scene_transition").withSound(SoundEffects.SCENE_TRANSITION),
                new ObjectDropStep(),
                new ColoringRound(this, 0),
                new ColoringRound(this, 1),
                new ColoringRound(this, 2),
                new ColoringRound(this, 3)
        );
    }

    @Override
    public void onEnter() {
        super.onEnter();
        createHintEntity();
    }

    @Override
    protected void triggerIdleHint() {
        // Repeats the prompt for the current round; round 0 uses the "hint" voice, while rounds
        // 1–3 reuse their entry prompts.
        switch (roundIndex) {
            case 0:
                play(getVoiceAction("hint").withParams(colorData(0)).bind(getStageScope()));
                break;
            case 1:
                play(getVoiceAction("color2").withParams(colorData(1)).bind(getStageScope()));
                break;
            case 2:
                play(getVoiceAction("color3").withParams(colorData(2)).bind(getStageScope()));
                break;
            case 3:
                play(getVoiceAction("color4").withParams(colorData(3)).bind(getStageScope()));
                break;
        }


    }

    /**
     * Entity property keys. PenDragListener uses the literals "ATTACHMENT" and "ORIGIN_POSITION"
     * directly, so changing these values breaks it.
     */
    private final String indexKey = "INDEX";
    private final String originPositionKey = "ORIGIN_POSITION";
    private final String attachmentKey = "ATTACHMENT";

    private String colorPrefix;

    // ========================= init 分隔符 ===========================

    @Override
    public void init() {
        super.init();
        // The first game word, used as the prefix of the result audio names.
        colorPrefix = gameWords.getWords()[0];
        pens = new EntityList<>();

        // Pen i takes its position from scene entity "pen_(i+1)" and its art from region
        // "pen(i+1)"; its tag i is what each round compares against its index.
        for (int i = 0; i < penCount; i++) {
            SpineAnimationEntity pen = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("pen"), true));
            pen.setPosition(findEntity("pen_" + (i + 1)).getPosition());
            pen.setVisible(false);
            pen.setEnabled(false);
            pen.setZOrder(10);
            pen.setTag(i);
            pen.setAttachment("pen", asset.getRegion("pen" + (i + 1)), true);
            add(pen);
            pens.add(pen);
        }
        registerTouchables(pens.toArray(new SpineAnimationEntity[0]));
        // Origins are recorded only after positioning, and every return-home move reads them.
        pens.each(e -> e.setProperty(originPositionKey, e.getPosition()));
        add(hand = new PlaceholderEntity());
        // objects
        objects = new EntityList<>();
        // Each object's "att" slot is hidden and replaced by a separate sprite. That sprite
        // follows the "att" bone, carries an initially empty MaskRenderer and uses the slot's
        // z-order, so the coloring is drawn through the mask.
        for (int i = 0; i < penCount; i++) {
            SpineAnimationEntity objectEntity = new SpineAnimationEntity(asset.getSpine("object"));
            add(objectEntity);
            objectEntity.setPosition(findEntity("object_pos" + (i + 1)).getCenterPosition());
            objectEntity.setVisible(false);
            objectEntity.setProperty(indexKey, i + 1);
            objectEntity.setSlotVisible("att", false);
            AnimationFrame[] frames = new AnimationFrame[objectEntity.getAnimations().length];
            for (int j = 0; j < frames.length; j++) {
                frames[j] = new AnimationFrame(j, j, j + 1);
            }
            objectEntity.setAnimationFrames(frames);
            SpriteEntity attachment = new SpriteEntity(asset.getRegion("object_att" + (i + 1)));
            attachment.addComponent(new EntityFollower(objectEntity.findBone("att")).setFlags(232));
            attachment.addDrawable(new MaskRenderer(new Shape2D[0]));
            attachment.setZOrder(objectEntity.getSlotZIndex("att"));
            add(attachment);
            // Rounds and PenDragListener fetch the sprite through this property.
            objectEntity.setProperty(attachmentKey, attachment);
            objects.add(objectEntity);
        }

    }

}

/*
 * Runs a color-introduction activity as one ordered list of stages. Intro animations and narration
 * come first. The child then clicks five color objects in order while a butterfly's color
 * animation steps from original_color toward main_color, picks the right paint bottle, and
 * scratches a drawing to reveal it. Last, the child finds answers on a question picture, and each
 * correct answer sends a star to a power entity. init creates the clickable entities, and
 * buildStepList (called from onStart) wires them into stages; the stages read fields that init
 * sets, so init must run first. onClick, triggerIdleHint and autoTest all pick their behaviour
 * from the current stage: ValueTask values STAGE_STEP2, STAGE_STEP3 and STAGE_STEP4 mark the click
 * steps, and a ScratchReveal stage marks the drawing step.
 */
package com.obmebex.ai.english.game.math.color.introduction;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skin;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.feedback.CorrectFeedback;
import com.obmebex.ai.english.feedback.WrongFeedback;
import com.obmebex.ai.english.framework.core.base.action.SpineColorAction;
import com.obmebex.ai.english.framework.core.base.action.SpineMoveAction;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.util.AccuracyRecorder;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseClickableSpineEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseTouchEntity;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.ai.english.scratch.ScratchReveal;
import com.obmebex.ai.english.timedaction.DelayAction;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaPlayable;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.media.SoundEffect;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.common.text.format.Strings;
import engine.framework.base.action.BaseAction;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.function.EntityCallback;
import engine.framework.gdx.callback.EntityProcedure;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.tween.effect.FadeEffect;
import engine.framework.gdx.tween.effect.FlashEffect;
import engine.framework.base.tween.effect.MoveEffect;
import engine.framework.gdx.tween.effect.PulseEffect;
import engine.framework.base.tween.effect.ScaleEffect;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.gdx.tween.effect.SlideEffect;
import engine.framework.gdx.tween.factory.EntityTweenFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 颜色介绍
 */
public class MathColorIntroductionWorld extends BaseAiEnglishGameWorld<MathColorIntroductionGame, MathColorIntroductionAsset> implements ClickHandler {

    /**
     * Answers that must be in STATE_IDLE before allAnswersCorrect lets the find step end; each
     * correct answer also fills the next power entity, so this many power entities are used.
     */
    private static final int REQUIRED_CORRECT_ANSWERS = 4;

    /**
     * Z-order values; several share a number (paper and draw color at 13, draw spine and scene at
     * 14, power and butterfly at 15), so relative order within a shared depth is not fixed by
     * these constants.
     */
    private static final int QUESTION_DEPTH = 11;

    private static final int TOUCH_DEPTH = 12;

    private static final int PAPER_DEPTH = 13;
    private static final int DRAW_COLOR_DEPTH = 13;

    private static final int DRAW_SPINE_DEPTH = 14;
    private static final int SCENE_DEPTH = 14;

    private static final int POWER_DEPTH = 15;
    private static final int BUTTERFLY_DEPTH = 15;


    private static final int COLOR_TEACH_DEPTH = 20;

    /**
     * Values stored by the three click-step ValueTasks; onClick, triggerIdleHint and autoTest
     * compare the current stage's value against them to choose their branch.
     */
    private static final int STAR_SPAWN_COUNT = 5;

    private static final String STAGE_STEP2 = "stage_step2";

    private static final String STAGE_STEP3 = "stage_step3";

    private static final String STAGE_STEP4 = "stage_step4";

    /**
     * Returned by findFirstUnfinishedIndex when every color object has been clicked correctly.
     */
    private static final int NO_INDEX = -1;

    /**
     * Entity states: objects are created STATE_ACTIVE and set to STATE_IDLE once answered
     * correctly, so STATE_IDLE here means finished, not waiting.
     */
    private static final int STATE_IDLE = 1;

    private static final int STATE_ACTIVE = 2;

    private static final int STATE_DONE = 3;

    /**
     * Color key from the game's first parameter, with "red2" mapped to "red" in init; media keys
     * built directly from game.getWords()[0] do not get that mapping.
     */
    private String colorName;

    /**
     * Number of correct answers so far in the find step; each value is used once as an index into
     * powerObjects.
     */
    private int starCounter;

    private Sound paintSound;

    /**
     * Five clickable color objects that must be clicked in list order; their position in the list
     * selects the name audio and the butterfly color step.
     */
    private EntityList<BaseClickableSpineEntity> colorObjects = new EntityList<>();

    /**
     * Paint bottles; only the bottle whose data is "0" is accepted, and the first bottle also
     * shows scratch progress.
     */
    private EntityList<BaseClickableSpineEntity> bottleObjects = new EntityList<>();

    private EntityList<BaseClickableSpineEntity> answerObjects = new EntityList<>();

    /**
     * Power entities found by name in init; the find step fills them in order as stars arrive.
     */
    private EntityList<SpineAnimationEntity> powerObjects; // 获取到的力量

    /**
     * Shared hint controller: the click steps cancel it in their ValueTask finish, and onClick
     * pauses and resumes it around the feedback for each color object.
     */
    private InstructionHint stepController;

    /**
     * Invisible hit area over the question picture, enabled only during STAGE_STEP4.
     */
    private BaseTouchEntity touchArea;

    /**
     * Collects correct and wrong clicks from the color and find steps.
     */
    private AccuracyRecorder pendingActions = new AccuracyRecorder();

    public MathColorIntroductionWorld(MathColorIntroductionAsset asset) {
        super(asset);
    }

    /**
     * Scans colorObjects in order and returns the first one not yet in STATE_IDLE, which is the
     * object the child must click next. For example, if objects 0 and 1 are idle and 2 is still
     * active, it returns 2; once all five are idle it returns NO_INDEX.
     */
    private int findFirstUnfinishedIndex() {
        for (int i = 0; i < colorObjects.size(); i++) {
            if (colorObjects.get(i).getState() != STATE_IDLE) {
                return i;
            }
        }

        return NO_INDEX;
    }

    /**
     * Counts answer objects set to STATE_IDLE by correct clicks; with 4 required, the fourth
     * correct answer makes this true. An empty answer list never reaches the threshold.
     */
    private boolean allAnswersCorrect() {
        int count = 0;

        for (Entity entity : answerObjects) {
            if (((BaseClickableSpineEntity) entity).getState() == STATE_IDLE) {
                count++;
            }
        }

        return count >= REQUIRED_CORRECT_ANSWERS;
    }

    @Override
    public void onStart() {
        // Stages are built only after the base start, and after init has filled colorName,
        // stepController and the entity lists they read.
        super.onStart();

        buildStepList();
    }

    /**
     * Builds the full stage list in play order and hands it to setStages; each entry runs after
     * the previous one finishes, and the click steps advance only when onClick calls nextStage.
     * Media keys are derived from colorName, so a colorName of "blue" loads "blue_introduce",
     * "blue_draw_click", "blue_draw" and "blue_find".
     */
    private void buildStepList() {
        List taskList = new ArrayList<>();

        // 淡入过场动画
        taskList.add(new SpineAnimationPlayer(this, "scene_transition").withSounds(SoundEffects.SHOW, SoundEffects.POP));

        // Slides the paper in at depth PAPER_DEPTH before the color intro narration.
        taskList.add(new ItemSlideGuide(this, PAPER_DEPTH, findEntity("paper")).setPointer(500)
                .withSounds(new SoundEffect[]{SoundEffects.SLIDE}));

        // Plays the color introduction clip followed by the spoken color word.
        taskList.add(new HandHintTask(this).setAudio(new AudioSequence(
                asset.getMedia(colorName + "_introduce"),
                new WordMusicBuilder(colorName).build(game))
        ));

        // Shows the color_teach animation tinted with the asset's main_color.
        taskList.add(new SpineSequence<SpineAnimationEntity>(this, new String[]{"effect"}, (SpineAnimationEntity) findEntity("color_teach")) {

            @Override
            public void prepare() {
                // The prepare step runs before super.prepare, so the depth and slot colors are set
                // before the effect animation starts.
                SpineAnimationEntity colorTeach = (SpineAnimationEntity) findEntity("color_teach");
                colorTeach.setZOrder(COLOR_TEACH_DEPTH);

                // Passes the main_color property to the colors of slots color_a and color_c, so
                // the teaching animation shows this round's color.
                colorTeach.findSlot("color_a")
                        .getColor()
                        .set(Color.valueOf(asset.getProperty("main_color")));

                colorTeach.findSlot("color_c")
                        .getColor()
                        .set(Color.valueOf(asset.getProperty("main_color")));

                super.prepare();
            }

        }.withSounds(SoundEffects.SHINE));

        // 等待语音结束
        taskList.add(new VoiceTask(this).addWaitEvents("voice_finish"));

        // Pause after the narration, then fade color_teach out.
        taskList.add(new DelayAction(this, 1.5f));

        taskList.add(new EntityTweenSequence(this, new FadeEffect(0f, 0.4f), findEntity("color_teach")));


        // Each color object gets a pulse and a flash combined in one timeline, started 0.1 seconds
        // apart, to point the child at the objects.
        taskList.add(new EntityTweenSequence(this, new EntityTweenFactory<Entity>() {
            @Override
            public BaseTween<?> create(Entity entity) {
                Timeline timeline = Timeline.createSequence();
                // Both effects are added to the same timeline on the same entity.
                timeline.push(((PulseEffect) new PulseEffect(48, 0.4f).build()).create(entity));
                timeline.push(((FlashEffect) new FlashEffect(80, 0.1f, 0.4f).build()).create(entity));
                return timeline;
            }
        }, 0.1f, colorObjects).withSounds(SoundEffects.BLINK));
        // Hand hint over the color objects with the shared click prompt.
        taskList.add(new HandHintTask(this).setHint(stepController).addTargets(colorObjects).setAudio(asset.getMedia("shared_click")));

        // 重置蝴蝶颜色
        taskList.add(new ResetButterflyColorTask());

        // 蝴蝶待机
        taskList.add(new SpineSequence<SpineAnimationEntity>(this, new String[]{"select1"}, (SpineAnimationEntity) findEntity("butterfly")) {

            @Override
            public void begin(Runnable c) {
                ((SpineAnimationEntity) findEntity("butterfly")).setAnimation("idle", true);
                ((SpineAnimationEntity) findEntity("butterfly")).play();

                super.begin(c);
            }
        });

        // Step 2 gate: enter enables the color objects and marks the stage STAGE_STEP2. The stage
        // stays current until the last correct color click calls nextStage, and finish then
        // cancels the hint.
        taskList.add(new ValueTask() {

            @Override
            public void finish() {
                stepController.cancel();

                super.finish();
            }

            @Override
            public void enter() {
                super.enter();

                // Color objects are created disabled in init, so this is the first point they
                // accept clicks.
                colorObjects.each((EntityCallback.Handler<BaseClickableSpineEntity>) Entity::enable);

                setValue(STAGE_STEP2);
            }
        });

        // Slides the color objects and the paper together at depth 22; the set starts empty and is
        // filled in prepare.
        taskList.add(new ItemSlideGuide<Entity>(this, 22, new EntitySet()) {
            @Override
            public void prepare() {
                // The set passed to the constructor is the first target; it has to be filled and
                // refreshed before super.prepare so the guide sees its members.
                EntitySet destination = (EntitySet) this.targets.get(0);
                destination.addEntities(colorObjects);
                destination.addEntity(findEntity("paper"));
                destination.refresh();

                super.prepare();
            }
        }.setPointer(500).withSounds(new SoundEffect[]{SoundEffects.MOVE}));

        // Persistent hand hint with the draw-click prompt for the bottle step.
        taskList.add(new HandHintTask(this).setHint(stepController).setAudio(asset.getMedia(colorName + "_draw_click")).setPersistent());

        // Pulses each bottle 0.1 seconds apart to introduce the choices.
        taskList.add(new EntityTweenSequence(this, (EntityTweenFactory) new PulseEffect(80, 0.3f).build(), 0.1f, bottleObjects)
                .withSounds(SoundEffects.SHOW));
        // Step 3 gate: marks the stage STAGE_STEP3 so onClick checks bottles; the correct bottle's
        // click sequence calls nextStage.
        taskList.add(new ValueTask() {

            @Override
            public void finish() {
                stepController.cancel();

                super.finish();
            }

            @Override
            public void enter() {
                super.enter();
                setValue(STAGE_STEP3);
            }
        });

        // 等待语音结束
        taskList.add(new VoiceTask(this).addWaitEvents("voice_finish"));

        // Tweens the att slot of scene_transition, after prepare has put the draw_att region in it
        // with alpha 0.
        taskList.add(new EntityTweenSequence<SpineAnimationEntity>(this, colorteach -> {
            return Tween.to(colorteach.findSlot("att"), 2, 1)
                    .target(1);
        }, findEntity("scene_transition")) {
            @Override
            public void prepare() {
                // Frame index of "att" is used to build the extra animation frames added to
                // scene_transition.
                int att = ((SpineAnimationEntity) findEntity("scene_transition")).getFrameIndex("att");

                ((SpineAnimationEntity) findEntity("scene_transition")).addFrames(new AnimationFrame[]{new AnimationFrame(1, 0, att),
                        new AnimationFrame(4, att)});


                // Sets draw_color to z-order 2 before the scratch step.
                findEntity("draw_color").setZOrder(2);

                // Installs the draw_att region into the att slot; the slot alpha is then zeroed so
                // it starts hidden and only the following tween brings it in.
                TextureRegion drawData = asset.getRegion("draw_att");
                ((SpineAnimationEntity) findEntity("scene_transition")).setAttachment("att", "att", drawData, true);

                ((SpineAnimationEntity) findEntity("scene_transition")).findSlot("att").getColor().a = 0;

                super.prepare();
            }
        }.withSounds(SoundEffects.FADE));
        // Hand hint with the draw prompt for the scratch step.
        taskList.add(new HandHintTask(this).setHint(stepController).setAudio(asset.getMedia(colorName + "_draw")));

        // Scratch step on draw_color: erasing reveals the color through a mask, and finish runs
        // once the reveal is complete.
        taskList.add(new ScratchReveal(this, findEntity("draw_color"), findEntity("draw_color").getBodyShape(), 60f, 0.99f) {

            @Override
            public void onErasersChanged(Set<Shape2D> erasers) {
                // Each change of erasers is copied into the MaskRenderer shapes, so the mask
                // always matches the scratched area.
                super.onErasersChanged(erasers);
                findEntity("draw_color").getDrawable(MaskRenderer.class)
                        .setErasers(erasers.toArray(new Shape2D[0]));

                // Share of points still unscratched, turned into a progress value from 0 to 40 on
                // the first bottle. For example, 30 of 120 points remaining gives 0.25 and
                // progress (1 - 0.25) * 40 = 30.
                float scratchPercent = (float) (remaining.size()) / points.size();
                bottleObjects.get(0).setProgress((1 - scratchPercent) * 40);
            }

            @Override
            public void prepare() {

                // draw_color starts hidden and gets a mask with no shapes; the eraser shapes added
                // later decide what shows.
                findEntity("draw_color").setVisibility(Entity.VISIBLE);

                findEntity("draw_color").addDrawable(new MaskRenderer(new Shape2D[0]));
                // Records answers on the hint controller for the scratched entity.
                findEntity("draw_color").addListener(new AnswerRecordingListener(stepController));
                super.prepare();
            }

            // 染色完成
            @Override
            public void finish() {
                // Completion feedback: sparkle at the drawing center, magic sound, hint cancelled,
                // and a pulse on the first bottle.
                AnimationNames.SPARKLE.play(getContext(), findEntity("draw_color").getCenterX(),
                        findEntity("draw_color").getCenterY());
                SoundEffects.MAGIC.play(getContext());
                stepController.cancel();
                showLastTouch();

                new PulseEffect(80, 0.25f).create(bottleObjects.get(0))
                        .start(getTweenManager());

                super.finish();
            }
        }.setSound(paintSound));

        // Persistent hint whose media key uses the raw game parameter, e.g. "blue" gives
        // "en_blue_draw_object".
        taskList.add(new HandHintTask(this).setAudio(asset.getMedia(Strings.format("en_%s_draw_object", new String[]{game.getWords()[0]}))).setPersistent());
        taskList.add(new DelayAction(this, 0.8f));
        // Plays ready, hello and idle on draw_color_spine after making the full drawing visible.
        taskList.add(new SpineSequence<SpineAnimationEntity>(
                this,
                new String[]{"ready", "hello", "idle"},
                (SpineAnimationEntity) findEntity("draw_color_spine")
        ) {
            @Override
            public void execute() {
                // draw_color becomes fully visible and the att slot is hidden again, so only the
                // revealed drawing and the spine remain on screen.
                findEntity("draw_color").setVisibility(Entity.INVISIBLE);

                ((SpineAnimationEntity) findEntity("scene_transition")).findSlot("att").getColor().a = 0;
                findEntity("draw_color_spine").setZOrder(3);

                super.execute();

                // The dance sound starts after super.execute has started the spine sequence.
                asset.getMedia("sound_dance").play();
            }
        });

        // Plays disappear on scene_transition while draw_color_spine follows its att bone.
        taskList.add(new SpineSequence<SpineAnimationEntity>(
                this,
                new String[]{"disappear"},
                (SpineAnimationEntity) findEntity("scene_transition")
        ) {
            @Override
            public void prepare() {
                // The follower is attached in prepare so the spine tracks the bone from the first
                // frame of disappear.
                findEntity("draw_color_spine")
                        .addComponent(
                                new EntityFollower(((SpineAnimationEntity) findEntity("scene_transition")).findBone("att"))
                                        .setOffsets(new int[]{232})
                        );

                super.prepare();
            }
        }.withSounds(SoundEffects.MOVE));

        // Hand hint with the find prompt before the question picture enters.
        taskList.add(new HandHintTask(this).setHint(stepController).setAudio(asset.getMedia(colorName + "_find")));

        // 问题物品上场
        taskList.add(new ItemSlideGuide(this, SCENE_DEPTH, findEntity("question")).setPointer(500)
                .withSounds(new SoundEffect[]{SoundEffects.ENTER}));

        // Slides each power entity in, 0.1 seconds apart.
        taskList.add(new EntityTweenSequence<Entity>(this, (EntityTweenFactory) new SlideEffect(0, 0.1f).build(), 0.1f, findEntities("power", 1)) {

            @Override
            public void onEntity(Entity entity, int index, int count) {
                super.onEntity(entity, index, count);
                // Each power entity is raised to z-order 14 and set to its power1 animation as it
                // slides in.
                entity.setZOrder(14);
                ((SpineAnimationEntity) entity).applyAnimation("power1");
            }
        }.withSounds(SoundEffects.POP));

        // Plays power1 on all power entities.
        taskList.add(new SpineSequence<SpineAnimationEntity>(
                this,
                new String[]{"power1"},
                0,
                powerObjects
        ) {
            @Override
            public void begin(Runnable c) {
                // Every power entity first starts a looping idle, then the power1 sequence runs.
                for (SpineAnimationEntity power : powerObjects) {
                    power.startAnimation("idle", true);
                }

                super.begin(c);
            }
        });

        // Step 4 gate: enter reveals and enables the answers and the touch area and marks the
        // stage STAGE_STEP4. finish stops the hint, releases the TV input manager and cancels the
        // controller.
        taskList.add(new ValueTask() {

            @Override
            public void finish() {
                stopHint();
                // The TV input manager is installed in enter only on TV launches, so it is
                // released only on TV launches too.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    FindTVIM findTVIM = (FindTVIM) getInputManager(TVIMKey.class);
                    findTVIM.release();
                }

                stepController.cancel();

                super.finish();
            }

            @Override
            public void enter() {
                super.enter();

                setValue(STAGE_STEP4);

                // 显示选项
                answerObjects.each((EntityProcedure<BaseClickableSpineEntity>) Entity::show);
                // Answers are created disabled with alpha 0 in init, so they have to be shown,
                // enabled and made visible here before the child can find them.
                answerObjects.each((EntityProcedure<BaseClickableSpineEntity>) Entity::enable);
                for (Entity entity : answerObjects) {
                    entity.setVisible(true);
                }

                // Visibility 0 keeps the touch area unseen while it still takes touches over the
                // question.
                touchArea.setVisibility(Entity.VISIBLE);
                touchArea.enable();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    FindTVIM findTVIM = new FindTVIM(MathColorIntroductionWorld.this);
                    MathColorIntroductionWorld.this.setInputManager(TVIMKey.class, findTVIM);
                }
            }
        });

        // Finish narration, then a short pulse on all power entities.
        taskList.add(new HandHintTask(this).setAudio(asset.getMedia("find_finish")));
        taskList.add(new VoiceTask(this).addWaitEvents("voice_finish"));

        taskList.add(new EntityTweenSequence(this, new PulseEffect(5, 0.15f), powerObjects));

        // Chains the question's idle animations: every animation whose whole name is "idle" plus
        // digits, in the order getAnimations returns them. For example, idle, idle1, idle2 and
        // walk start idle1 looping and queue idle2. At least one match is expected.
        taskList.add(new GameStage() {

            @Override
            public void execute() {
                Animation[] animationList = ((SpineAnimationEntity) findEntity("question")).getAnimations();
                List<String> idleList = new ArrayList<>();
                for (Animation animation : animationList) {
                    if (animation.getName()
                            .matches("idle[0-9]+")) {
                        idleList.add(animation.getName());
                    }
                }

                ((SpineAnimationEntity) findEntity("question")).startAnimation(idleList.get(0), true);
                for (int i = 1; i < idleList.size(); i++) {
                    ((SpineAnimationEntity) findEntity("question")).addAnimation(idleList.get(i), true);
                }

                // Advances right away; this stage only sets up looping animations.
                nextStage();
            }
        });

        // Waits for the last voice to end before the stage list completes.
        taskList.add(new VoiceTask(this).addWaitEvents("voice_finish"));

        setStages(taskList);
    }

    /**
     * Moves the hand hint to the item the current step expects: the next color object, the bottle
     * with data "0", a rubbing motion over the drawing, or the first answer.
     */
    @Override
    protected void triggerIdleHint() {
        super.triggerIdleHint();

        if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP2)) {
            for (BaseClickableSpineEntity entity : colorObjects) {
                // Only the object returned by findFirstUnfinishedIndex matches, so the hand always
                // points at the next object in order.
                if (isCurrentColorObject(entity)) {
                    hintEntity.moveTo(entity.getPosition());
                }
            }
        } else if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP3)) {
            for (BaseClickableSpineEntity entity : bottleObjects) {
                if (((String) entity.getData()).equals(String.valueOf(0))) {
                    hintEntity.moveTo(entity.getPosition());
                }
            }
        } else if (getCurrentStage() instanceof ScratchReveal) {
            // Scratch hint: shows the hand 10 units left of the drawing center, plays touch, runs
            // three 0.2-second tweens toward x + 10, x - 10 and x + 10, then plays drop. With a
            // center x of 300, those values are 310, 290 and 310.
            SpriteEntity drawColor = (SpriteEntity) findEntity("draw_color");
            float x = drawColor.getCenterX();
            float y = drawColor.getCenterY();
            float bonus = 10;

            AnimationSequence as = new AnimationSequence();
            as.then(() -> hintEntity.setVisible(true));
            as.then(() -> hintEntity.setPositionVector(new Vector2(x - bonus, y)));
            as.append(AnimationActions.play(hintEntity, "touch"));
            as.append(Tween.to(hintEntity, EntityAccessor.X, 0.2f).target(x + bonus));
            as.append(Tween.to(hintEntity, EntityAccessor.X, 0.2f).target(x - bonus));
            as.append(Tween.to(hintEntity, EntityAccessor.X, 0.2f).target(x + bonus));
            as.append(AnimationActions.play(hintEntity, "drop"));
            as.start(getActionManager());
        } else if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP4)) {
            // Points at the first answer object whether or not it is already answered.
            hintEntity.moveTo(answerObjects.get(0)
                    .getPosition());
        }
    }

    /**
     * True only when some object is unfinished and the entity is that exact object; the search
     * runs twice but gives the same result within the call.
     */
    private boolean isCurrentColorObject(Entity entity) {
        return NO_INDEX != findFirstUnfinishedIndex() && colorObjects.get(findFirstUnfinishedIndex()) == entity;
    }

    @Override
    public void init() {
        super.init();

        // Parameter "red2" shares the "red" media and word keys used through colorName.
        colorName = game.getWords()[0];
        if (colorName.equals("red2")) {
            colorName = "red";
        }

        // Other scene entities are hidden before the activity's own entities are created.
        hideNonSceneEntities();

        paintSound = asset.getSound("sound_paint");

        // Hint controller shared by the HandHintTasks, the ValueTasks and the answer listeners.
        stepController = new InstructionHint(this);

        // 颜色物品
        for (int i = 0; i < 5; i++) {
            DragEntityBuilder builder = new DragEntityBuilder();
            builder.setId("create_click_step2_" + (i + 1));
            builder.setName("color_object" + (i + 1));
            builder.setBone("bone_drag");
            builder.setType(BaseAttachmentEntity.EntityType.click.name());
            builder.setSlots(new String[]{"attachment"});
            builder.setAttachments(new String[]{"color_object" + (i + 1)});
            builder.setSound(SoundEffects.CLICK.getName());
            BaseClickableSpineEntity attachment = (BaseClickableSpineEntity) BaseAttachmentEntity.create(builder)
                    .addToWorld(this);
            attachment.setState(STATE_ACTIVE);
            attachment.setZOrder(PAPER_DEPTH);
            attachment.setEnabled(false);
            attachment.addListener(new HandHintListener(this));

            colorObjects.add(attachment);
        }

        // 对于颜料瓶
        List<SpineAnimationEntity> anBottleList = findEntities("color_bottle", 1, 3);

        for (int i = 0; i < anBottleList.size(); i++) {
            DragEntityBuilder builder = new DragEntityBuilder();
            builder.setId("create_click_step3_" + (i + 1));
            builder.setName("color_bottle" + (i + 1));
            builder.setBone("color_bottle" + (i + 1));
            builder.setType(BaseAttachmentEntity.EntityType.click.name());
            builder.setValue(String.valueOf(i));
            builder.setSound(SoundEffects.CLICK.getName());
            BaseClickableSpineEntity attachment = (BaseClickableSpineEntity) BaseAttachmentEntity.create(builder)
                    .addToWorld(this);
            attachment.setState(STATE_ACTIVE);
            attachment.setZOrder(PAPER_DEPTH + 1);
            attachment.addListener(new HandHintListener(this));
            bottleObjects.add(attachment);
        }

        // Layout is applied after all bottles exist so they are placed as a group.
        layoutEntities(bottleObjects.toArray(new Entity[0]));



        // Touch area on bone_drag for the find step, sized to the question picture.
        DragEntityBuilder builder = new DragEntityBuilder();
        builder.setId("create_touch_step4");
        builder.setName("scene");
        builder.setBone("bone_drag");
        builder.setType(BaseAttachmentEntity.EntityType.touch.name());
        builder.setSound(SoundEffects.CLICK.getName());
        touchArea = (BaseTouchEntity) BaseAttachmentEntity.create(builder)
                .addToWorld(this);
        touchArea.setZOrder(TOUCH_DEPTH);
        touchArea.setEnabled(false);
        // The rectangle treats the question's X and Y as its center. For example, a question at
        // (600, 400) sized 200 by 100 gives a rectangle from (500, 350) with the same size.
        touchArea.setBodyShape(new Rectangle(
                findEntity("question")
                        .getX() - findEntity("question")
                        .getWidth() / 2,
                findEntity("question")
                        .getY() - findEntity("question")
                        .getHeight() / 2,
                findEntity("question")
                        .getWidth(),
                findEntity("question")
                        .getHeight()));
        touchArea.addListener(new HandHintListener(this));

        // 选择答案
        for (int i = 0; i < findEntities("answer", 1).size(); i++) {
            DragEntityBuilder dragBuilder = new DragEntityBuilder();
            dragBuilder.setId("create_click_step4_" + (i + 1));
            dragBuilder.setName("answer" + (i + 1));
            dragBuilder.setBone("bone_drag");
            dragBuilder.setType(BaseAttachmentEntity.EntityType.click.name());
            dragBuilder.setSlots(new String[]{"attachment"});
            dragBuilder.setAttachments(new String[]{"answer" + (i + 1)});
            dragBuilder.setSound(SoundEffects.CLICK.getName());
            BaseClickableSpineEntity dragAttachment = (BaseClickableSpineEntity) BaseAttachmentEntity
                    .create(dragBuilder)
                    .addToWorld(this);
            dragAttachment.setState(STATE_ACTIVE);
            dragAttachment.setZOrder(PAPER_DEPTH);
            dragAttachment.setEnabled(false);
            dragAttachment.setAlpha(0);
            dragAttachment.addListener(new HandHintListener(this));
            dragAttachment.addListener(new AnswerRecordingListener(stepController));

            answerObjects.add(dragAttachment);
        }

        // Question and butterfly depths are fixed here, before any stage runs.
        findEntity("question").setZOrder(QUESTION_DEPTH);
        findEntity("butterfly").setZOrder(BUTTERFLY_DEPTH);

        findEntity("draw_color").addListener(new HandHintListener(this));

        // 力量物品
        powerObjects = findEntities("power", 1);

    }

    /**
     * Test driver: on each scheduled run it clicks every item of the current click step, or
     * touches a 10-unit grid over the drawing during the scratch step.
     */
    public void autoTest() throws Exception {
        schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof ValueTask &&
                        ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP2)) {
                    for (BaseClickableSpineEntity entity : colorObjects) {
                        simulateClick(entity);
                    }
                } else if (getCurrentStage() instanceof ValueTask &&
                        ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP3)) {
                    for (BaseClickableSpineEntity entity : bottleObjects) {
                        simulateClick(entity);
                    }
                } else if (getCurrentStage() instanceof ScratchReveal) {
                    SpriteEntity scratchArea = (SpriteEntity) findEntity("draw_color");
                    // Grid starts at the drawing's X and Y; a width of 100 gives touches at
                    // offsets 0, 10 up to 90.
                    for (float x = scratchArea.getX(); x < scratchArea.getX() + scratchArea.getWidth(); x += 10) {
                        for (float y = scratchArea.getY(); y < scratchArea.getY() + scratchArea.getHeight(); y += 10) {
                            simulateTouch(x, y);
                        }
                    }
                } else if (getCurrentStage() instanceof ValueTask &&
                        ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP4)) {
                    for (BaseClickableSpineEntity entity : answerObjects) {
                        simulateClick(entity);
                    }
                }
            }
        }, 2, 2);
    }


    /**
     * Builds one AnimationSequence of feedback for the click and starts it at the end. The step
     * checks mean only the current click step reacts: step 2 checks order, step 3 checks the
     * bottle, and step 4 accepts any clickable answer.
     */
    @Override
    public void onEntityClick(Entity entity) {
        AnimationSequence as = new AnimationSequence();

        if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP2)) {
            // Only the next object in order counts; clicking an object out of order takes the
            // wrong branch.
            if (isCurrentColorObject(entity)) {
                // 正确
                pendingActions.recordCorrect();
                // Index is read before the state change, so it is the clicked object's position, 0
                // to 4.
                int index = findFirstUnfinishedIndex();
                entity.setState(STATE_IDLE);
                // Hint stays paused during the feedback and resumes at its end unless the step
                // finished.
                stepController.pause();

                // 名字
                MediaHandle handle = asset.getMedia(Strings.format(
                        "%s_%s_object%s",
                        Locale.ENGLISH.getLanguage(),
                        game.getWords()[0],
                        index + 1
                ));

                MediaHandle chineseHandle = asset.getMedia(Strings.format(
                        "%s_%s_object%s",
                        Locale.CHINESE.getLanguage(),
                        game.getWords()[0],
                        index + 1
                ));

                // All color objects are disabled while the feedback plays so clicks cannot
                // overlap.
                as.append(() -> colorObjects.each((EntityCallback.Handler<BaseClickableSpineEntity>) Entity::disable));

                as.add(new SpineMoveAction<SpineAnimationEntity>(AnimationNames.SPARKLE) {

                    @Override
                    protected void onSpawned(SpineAnimationEntity animation) {
                        // Picks skin 1 or 2 at random for the sparkle, so the sparkle data needs
                        // at least three skins.
                        super.onSpawned(animation);
                        Array<Skin> skins = animation.getSkeleton()
                                .getData()
                                .getSkins();
                        animation.setSkin((Skin) RandomUtil.pick(new Skin[]{
                                skins.get(1),
                                skins.get(2)
                        }));
                    }
                }.at(
                        entity.getX(),
                        entity.getY()
                ));

                as.append(SoundEffects.MAGIC.toAction(game));

                as.add(AnimationActions.playSequence((SpineAnimationEntity) findEntity("butterfly"), new String[]{"select_right"})
                        .thenLoop("idle")
                );

                // 播放颜色
                as.append(new SpineColorAction() {

                    @Override
                    public void perform() {
                        for (Animation.Timeline timeline : ((SpineAnimationEntity) findEntity("butterfly")).findAnimation("color")
                                .getTimelines()) {
                            if (timeline instanceof Animation.ColorTimeline) {
                                Color mainColor = Color.valueOf(asset.getProperty("main_color"));
                                Color originalColor = Color.valueOf(asset.getProperty("original_color"));
                                Color startColor = new Color();
                                // Start point is index fifths of the way, the end point index + 1
                                // fifths; the same formula is used for each channel.
                                startColor.r = originalColor.r + (mainColor.r - originalColor.r) / 5.0f * index;
                                startColor.g = originalColor.g + (mainColor.g - originalColor.g) / 5.0f * index;
                                startColor.b = originalColor.b + (mainColor.b - originalColor.b) / 5.0f * index;
                                startColor.a = originalColor.a + (mainColor.a - originalColor.a) / 5.0f * index;

                                Color endColor = new Color();
                                endColor.r = originalColor.r + (mainColor.r - originalColor.r) / 5.0f * (index + 1);
                                endColor.g = originalColor.g + (mainColor.g - originalColor.g) / 5.0f * (index + 1);
                                endColor.b = originalColor.b + (mainColor.b - originalColor.b) / 5.0f * (index + 1);
                                endColor.a = originalColor.a + (mainColor.a - originalColor.a) / 5.0f * (index + 1);

                                Animation.ColorTimeline colorTimeline = (Animation.ColorTimeline) timeline;

                                colorTimeline.setFrame(
                                        0,
                                        0,
                                        startColor.r,
                                        startColor.g,
                                        startColor.b,
                                        startColor.a
                                );

                                // End frame sits at time 0.2333, the same time
                                // ResetButterflyColorTask uses.
                                colorTimeline.setFrame(
                                        1,
                                        0.2333f,
                                        endColor.r,
                                        endColor.g,
                                        endColor.b,
                                        endColor.a
                                );
                            }
                        }

                        ((SpineAnimationEntity) findEntity("butterfly")).reloadAnimation("color");

                        // Reloading applies the edited timelines, and complete lets the sequence
                        // continue.
                        complete();
                    }
                });

                // 播放名字
                as.append(Audio.create(new MediaPlayable[]{new AudioSequence(
                        handle,
                        chineseHandle)}));

                // Waits for the voice to end before continuing the sequence.
                as.then(new VoiceTask(this).addWaitEvents("voice_finish"));

                as.add(Tween.to(entity, EntityAccessor.ALPHA, 0.25f)
                        .target(0)
                        .ease(aurelienribon.tweenengine.equations.Linear.INOUT));

                // Checked right after this object was marked idle, so NO_INDEX means it was the
                // last of the five.
                if (NO_INDEX == findFirstUnfinishedIndex()) {
                    // 全部完成播放动画
                    as.append(
                            AnimationActions
                                    .play((SpineAnimationEntity) findEntity("butterfly"), "select_finish")
                    );

                    // Last object: the finale plays and the stage advances; the hint is not
                    // resumed here because the step 2 gate's finish cancels it.
                    as.then(new Runnable() {
                        @Override
                        public void run() {
                            nextStage();
                        }
                    });
                } else {
                    // 下一个动画
                    as.append(
                            AnimationActions
                                    .playSequence((SpineAnimationEntity) findEntity("butterfly"), new String[]{"select" + (findFirstUnfinishedIndex() + 1)})
                                    .thenLoop("idle")
                    );

                    as.then(() -> colorObjects.each((EntityCallback.Handler<BaseClickableSpineEntity>) Entity::enable));

                    // On TV, the clicked object and all earlier ones are disabled again after the
                    // general enable, so only later objects stay selectable.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        as.then(new Runnable() {
                            @Override
                            public void run() {
                                int targetIndex = colorObjects.indexOf(entity);
                                for (int i = 0; i <= targetIndex; i++) {
                                    colorObjects.get(i)
                                            .setEnabled(false);
                                }
                            }
                        });
                    }

                    as.then(new Runnable() {
                        @Override
                        public void run() {
                            stepController.resume();
                        }
                    });
                }
            } else {
                // 错误
                pendingActions.recordWrong();

                as.append(SoundEffects.WRONG.toAction(game));

                as.append(WrongFeedback.create(game));
                as.append(new ShakeEffect(15, 2, 1, 1.5f).create(entity));
                as.then(() -> entity.setRotation(0));
            }
        }

        if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP3)) {
            // Accepts only the bottle whose data is "0".
            if (((String) ((BaseClickableSpineEntity) entity).getData())
                    .equals(String.valueOf(0))) {
                // All bottles are disabled right away so a second click cannot start another
                // sequence.
                bottleObjects.each((EntityProcedure<BaseClickableSpineEntity>) Entity::disable);
                as.append(new WordMusicBuilder(colorName).build(game));

                as.append(SoundEffects.MAGIC.toAction(game));

                as.add(new SpineMoveAction<SpineAnimationEntity>(AnimationNames.SPARKLE) {

                    @Override
                    protected void onSpawned(SpineAnimationEntity animation) {
                        super.onSpawned(animation);
                        Array<Skin> skins = animation.getSkeleton()
                                .getData()
                                .getSkins();
                        animation.setSkin((Skin) RandomUtil.pick(new Skin[]{
                                skins.get(1),
                                skins.get(2)
                        }));

                    }

                }.at(
                        entity.getX(),
                        entity.getY()
                ));

                as.append(SoundEffects.MOVE.toAction(game));

                // 其他两个色卡箱震动
                for (int i = 0; i < bottleObjects.size(); i++) {
                    if (bottleObjects.get(i) != entity) {
                        as.add(new PulseEffect(80, 0.15f).create(bottleObjects.get(i)));
                    }
                }

                // The chosen bottle is moved to half the world width unless its X is already
                // between 590 and 630.
                if (entity.getX() < 590 || entity.getX() > 630) {
                    as.append(new MoveEffect(getWidth() / 2, entity.getY(), 0.25f).create(entity));
                }

                as.append(
                        AnimationActions
                                .playSequence((SpineAnimationEntity) entity, new String[]{"open"})
                );

                // After open, the bottle is set to draw, then the step advances.
                as.then(new Runnable() {
                    @Override
                    public void run() {
                        ((SpineAnimationEntity) entity).applyAnimation("draw");
                    }
                });

                as.then(new Runnable() {
                    @Override
                    public void run() {
                        nextStage();
                    }
                });
            } else {
                // 错误
                as.append(WrongFeedback.create(game));
                as.append(SoundEffects.WRONG.toAction(game));
                as.append(new ShakeEffect(30, 2, 0.4f, 0.75f).create(entity));
                as.then(() -> entity.setRotation(0));
            }
        }

        else if (getCurrentStage() instanceof ValueTask &&
                ((ValueTask) getCurrentStage()).getValue().equals(STAGE_STEP4)) {
            // Any clickable spine entity counts as a correct find; a click from any other entity
            // takes the wrong branch.
            if (entity instanceof BaseClickableSpineEntity) {
                // 正确
                pendingActions.recordCorrect();

                // The answer is disabled and marked idle at once, so it cannot score twice and
                // allAnswersCorrect can count it.
                entity.setEnabled(false);
                ((BaseClickableSpineEntity) entity).setState(STATE_IDLE);

                as.append(CorrectFeedback
                        .create(game));

                // Post-increment: the first correct answer uses power 0, the second power 1, and
                // so on.
                int index = starCounter++;

                as.append(new Runnable() {

                    @Override
                    public void run() {
                        SpineAnimationEntity star = new SpineAnimationEntity(asset.getSpineData("flying_star"));
                        star.setZOrder(POWER_DEPTH);
                        star.setPositionVector(entity.getPosition());
                        addEntity(star);
                        star.setTimeScale(2f);
                        star.setAnimation("animation", true);
                        star.play();

                        // Flight time is the distance to the target power divided by 5000, but
                        // never below 0.5 seconds. For example, 1500 units gives 0.3, raised to
                        // 0.5; 3000 units gives 0.6.
                        float longestDuration = 0.5f;

                        float duration = powerObjects.get(index)
                                .getPosition()
                                .cpy()
                                .sub(star.getPosition())
                                .len() / 5000.0f;
                        duration = duration > longestDuration ? duration : longestDuration;

                        star.setAlpha(1);

                        SoundEffects.FLY.play(game);

                        // Builds one timeline for the star with tweens that use the target power's
                        // X and Y and the computed duration, and a third tween of half that
                        // length; the callback refreshes the star and switches the power to
                        // power2.
                        Timeline.createParallel()
                                .push(Tween.to(star, EntityAccessor.X, duration)
                                        .target(powerObjects.get(index)
                                                .getX())
                                        .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                                )
                                .push(Tween.to(star, EntityAccessor.Y, duration)
                                        .target(powerObjects.get(index)
                                                .getY())
                                        .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                                )
                                .push(Tween.to(star, EntityAccessor.ALPHA, duration / 2)
                                        .target(0.75f)
                                        .delay(duration / 2)
                                )
                                .setCallback(new TweenCallback() {

                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        star.refresh();
                                        star.setVisibility(Entity.INVISIBLE);

                                        powerObjects.get(index)
                                                .changeAnimation("power2");
                                    }
                                })
                                .start(getTweenManager());
                    }
                });

                as.append(new SpineMoveAction<SpineAnimationEntity>(AnimationNames.CIRCLE) {

                    @Override
                    protected void onSpawned(SpineAnimationEntity animation) {
                        super.onSpawned(animation);
                        // The circle effect shows the answer's own first attachment region.
                        String attachmentName = ((BaseAttachmentEntity) entity).getEntityCreationValue().getAttachments()[0];
                        animation.setAttachment("circle", "circle", asset.getRegion(attachmentName), true);
                        entity.removeComponent(animation);
                    }

                }.at(
                        entity.getX(),
                        entity.getY()
                        ));

                // Checked right after this answer was marked idle; when the count reaches the
                // threshold, input closes and the stage advances after the feedback.
                if (allAnswersCorrect()) {
                    touchArea.setEnabled(false);
                    answerObjects.each((EntityProcedure<BaseClickableSpineEntity>) Entity::disable);

                    as.then(new Runnable() {
                        @Override
                        public void run() {
                            nextStage();
                        }
                    });

                }
            } else {
                // 错误
                pendingActions.recordWrong();

                as.append(SoundEffects.WRONG.toAction(game));
                as.append(WrongFeedback.create(game));
                as.append(new ShakeEffect(2, 3, 0.5f, 1f).create(findEntity("question")));
                as.append(new ScaleEffect(0, 0.5f).create(findEntity("question")));
            }
        }
        // Starts the sequence built by whichever branch ran; if no branch ran, the sequence is
        // started empty.
        as.start(getActionManager());
    }

    /**
     * Stage that resets the butterfly's color timelines so both frames hold original_color, making
     * its color animation a no-op before step 2 tints it one fifth per click.
     */
    private class ResetButterflyColorTask extends GameStage {

        @Override
        public void execute() {
            for (Animation.Timeline timeline : ((SpineAnimationEntity) findEntity("butterfly")).findAnimation("color")
                    .getTimelines()) {
                if (timeline instanceof Animation.ColorTimeline) {
                    Color originalColor = Color.valueOf(asset.getProperty("original_color"));

                    Animation.ColorTimeline colorTimeline = (Animation.ColorTimeline) timeline;

                    colorTimeline.setFrame(0, 0, originalColor.r, originalColor.g, originalColor.b, originalColor.a);
                    colorTimeline.setFrame(1, 0.2333f, originalColor.r, originalColor.g, originalColor.b, originalColor.a);
                }
            }

            ((SpineAnimationEntity) findEntity("butterfly")).reloadAnimation("color");

            // Finishes at once after reloading, so the next stage starts right away.
            finish();
        }
    }

    /** The hint stops: no idle hint, and the hand goes away (clearHints). */
    private void stopHint() {
        clearHints();
    }

    /** Spreads the entities evenly across the world's width in their order, each at its own height. */
    private void layoutEntities(Entity[] entities) {
        float step = getWidth() / (entities.length + 1);
        for (int i = 0; i < entities.length; i++) {
            entities[i].setCenterX(step * (i + 1));
        }
    }

    /** A tap at the world point (x, y), as the learner's. */
    private void simulateTouch(float x, float y) {
        simulateTouch(new Vector2(x, y));
    }
}

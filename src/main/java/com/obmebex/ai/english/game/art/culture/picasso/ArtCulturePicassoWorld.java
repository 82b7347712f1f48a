/*
 * Runs a scripted Picasso drawing lesson as a fixed chain of stages: an opening animation, two
 * more voiced opening parts, a dog drawing demo, a sketchpad sign that waits for the pad to go
 * idle, choice cards sliding in, a drag choice between one right card and several wrong ones, a
 * hint effect on the paper, a path-tracing task, and then a short delay. init looks up the shared
 * scene entities and parses the trace paths. createHintEntity reads those fields when it builds
 * the stages, so it depends on init having set them. setupHints schedules an arrow hint along the
 * trace path and a pointing hint over the cards, and each hint fires only while its task is
 * current.
 */
package com.obmebex.ai.english.game.art.culture.picasso;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.timedaction.DelayAction;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;
import com.obmebex.gdx.shape.bezier.BezierPathParser;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.Tween;

import engine.framework.base.effect.api.EntityEffect;
import engine.framework.base.effect.impl.HintEffectBuilder;
import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.entity.handler.ScaleHandler;
import engine.gdx.base.entity.handler.ZOrderHandler;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.game.trace.TraceTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArtCulturePicassoWorld extends BaseAiEnglishGameWorld<ArtCulturePicassoGame, ArtCulturePicassoAsset> {

    /**
     * The one correct card. wrongEntities holds the distractors, and choiceEntities holds all the
     * cards in layout order.
     */
    private SpriteEntity rightEntity;
    private EntityList<SpriteEntity> wrongEntities;
    private EntityList<SpriteEntity> choiceEntities;

    private SpineAnimationEntity picassoAnimation;
    private SpineAnimationEntity objectAnimation;

    private SpriteEntity paperEntity;
    private static final float TRACE_LINE_WIDTH = 10;
    private static final float TRACE_GLOW_WIDTH = 15;
    /**
     * Strokes parsed from the "trace" text asset in init, one list of Bezier segments per path.
     * The trace task draws all of them, but its showHint uses only the first.
     */
    private List<List<BezierCurve>> tracePaths;

    /**
     * Shared by the trace task, which gets it in its constructor, and by the scheduled hint that
     * moves it along the sampled path.
     */
    private SpriteEntity arrowEntity;

    private SpineAnimationEntity spellingAnimation;

    //-------------Z_ORDER-------------//
    private static final int LAYER_PAPER = 1;
    /**
     * The trace line and its glow both sit on LAYER_SKETCHPAD, above the paper and below the arrow
     * and the spelling animation.
     */
    private static final int LAYER_SKETCHPAD = 2;
    private static final int LAYER_ARROW = 3;
    private static final int LAYER_SPELLING = 4;


    public ArtCulturePicassoWorld(ArtCulturePicassoAsset asset) {
        super(asset);
    }

    /**
     * Registers the stages in play order, and each stage advances to the next one, so reordering
     * this list changes the lesson flow. The EntityTweenSequence between the choice and trace
     * stages plays a hint effect on the paper with the sketch sound.
     */
    private void createHintEntity() {
        addStages(
                new SceneTransitionStage(),
                new OpeningPartTwoStage(),
                new SketchpadStage(),
                new ObjectTeachStage(),
                new SketchpadSignStage(),
                new IntroSlideStage(),
                new ChoiceStage(),
                new EntityTweenSequence(this, (EntityEffect) new HintEffectBuilder(48, 0.5F).build(), paperEntity)
                        .setSound(SoundEffects.SKETCH),
                new TracePathStage(),
                new DelayAction(this, 1.0f)
        );
    }

    @Override
    public void onReady() {
        super.onReady();
        createHintEntity();
        try {
            setupHints();
        } catch (Exception e) {
            com.obmebex.gdx.log.AppLog.error("ArtCulturePicassoWorld", e);
        }
    }

    @Override
    public void init() {
        super.init();
        // Everything outside the scene starts hidden. Later stages show picasso, the object and
        // the choice cards themselves.
        hideNonSceneEntities();

        picassoAnimation = findEntity("picasso");
        // z order 10 keeps Picasso above every LAYER_ constant used here.
        picassoAnimation.setZOrder(10);
        objectAnimation = findEntity("object_real");

        rightEntity = findEntity("right");
        wrongEntities = findEntities("wrong", 1);
        choiceEntities = new EntityList<>(rightEntity);
        choiceEntities.addAll(wrongEntities);
        // The cards are shuffled and then ordered by EntityComparators.LAYOUT_ORDER.
        // IntroSlideStage reads indices 0 to 3 of this list, so there must be at least four cards
        // (one right and three wrong).
        choiceEntities.shuffle();
        choiceEntities.sortWith(EntityComparators.LAYOUT_ORDER);
        choiceEntities.forEachEntity(entity -> {
            // Each card gets a random tilt from RandomUtil.randomFloat(-8, 8).
            entity.setRotation(RandomUtil.randomFloat(-8, 8));
        });
        choiceEntities.applyWith((EntityParamAction<SpriteEntity, Integer>) Entity::setAlignment, 49);
        // The cards stay disabled until ChoiceStage.onStart enables them, so they can't be dragged
        // while they slide in.
        choiceEntities.apply(Entity::disable);

        paperEntity = findEntity("paper");
        paperEntity.setZOrder(LAYER_PAPER);

        String paths = asset.loadText("trace");
        tracePaths = new BezierPathParser().parse(paths);

        arrowEntity = findEntity("arrow");
        arrowEntity.setZOrder(LAYER_ARROW);
        spellingAnimation = findEntity("spelling");
        spellingAnimation.setZOrder(LAYER_SPELLING);
    }

    @Override
    public void setupHints() throws Exception {
        // 提示
        List pathPoints = new ArrayList<>();
        scheduleHint(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentTask() instanceof TraceTask) {
                            if (pathPoints.size() == 0) {
                                List<BezierPathEntity> paths = ((TraceTask) getCurrentTask()).getPaths();
                                for (int j = 0; j < paths.size(); j++) {
                                    for (int i = 0; i < paths.get(j).getSegmentCount(); i++) {
                                        // Each segment adds its sample(5) points plus its exact
                                        // endPoint, in path order and then segment order. The
                                        // arrow therefore walks the whole drawing from the first
                                        // stroke to the last. For example, two paths of three
                                        // segments each give six sample batches and six endpoints.
                                        pathPoints.addAll(Arrays.asList(paths.get(j).getSegments().get(i).sample(5)));
                                        pathPoints.add(paths.get(j).getSegments().get(i).end);
                                    }
                                }
                            }
                            hintAlongPath(pathPoints, 4, arrowEntity);
                        }
                    }
                }, 2, 10
        );

        scheduleHint(new Runnable() {
                    @Override
                    public void run() {
                        // Picks at random from all the cards, right or wrong alike, so the hint
                        // doesn't reveal the answer.
                        if (getCurrentTask() instanceof ChoiceStage) {
                            pointAt(RandomUtil.pick(choiceEntities));
                        }
                    }
                }, 1, 1
        );
    }


    /**
     * 开场对话
     */
    private class SceneTransitionStage extends SpineAnimationPlayer {
        SceneTransitionStage() {
            super(ArtCulturePicassoWorld.this, "scene_transition");
            setSound(SoundEffects.TRANSITION);
        }

        @Override
        public void start() {
            // Defers super.begin through runWhenReady, so the transition animation and the opening
            // voice wait for the world.
            runWhenReady(() -> {
                super.start();
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            playVoice("v_opening_1");

            picassoAnimation.setVisible(true);
            objectAnimation.setVisible(true);
            // playThen puts each character back into a looping idle once its part ends. Every
            // opening part repeats this pattern.
            picassoAnimation.playThen("part1", () -> picassoAnimation.playMain("idle", true));
            objectAnimation.playThen("part1", () -> objectAnimation.playMain("idle", true));
        }
    }

    /**
     * 开场第二段
     */
    private class OpeningPartTwoStage extends GameStage {

        @Override
        public void execute() {
            SoundEffects.OPENING.play(context);
            // Only the voice line drives the advance. The part2 animations and the delayed dog
            // sound may still be running when the next stage starts.
            playVoice("v_opening_2").then(() -> nextStage());
            picassoAnimation.playThen("part2", () -> picassoAnimation.playMain("idle", true));
            objectAnimation.playThen("part2", () -> objectAnimation.playMain("idle", true));

            // Plays the dog sound 4/3 s, about 1.33 s, after the stage starts.
            delay(() -> playSound("sfx_dog_act"), 4 / 3f);
        }
    }

    /**
     * 开场第三段：画板
     */
    private class SketchpadStage extends SpineAnimationPlayer {

        SketchpadStage() {
            super(ArtCulturePicassoWorld.this, "sketchpad");
            setSound(SoundEffects.SKETCH);
        }

        @Override
        public void onStart() {
            super.onStart();
            playVoice("v_opening_3");
            picassoAnimation.playThen("part3", () -> picassoAnimation.playMain("idle", true));
            objectAnimation.playThen("part3", () -> objectAnimation.playMain("idle", true));
        }
    }

    /**
     * 绘画「狗」指导
     */
    private class ObjectTeachStage extends SpineAnimationPlayer {

        ObjectTeachStage() {
            super(ArtCulturePicassoWorld.this, "object_teach");
        }

        @Override
        public void onStart() {
            super.onStart();
            playSound("sfx_dog_trace");
        }
    }

    /**
     * Sketchpad 逻辑
     */
    class SketchpadSignStage extends SpineSequence<SpineAnimationEntity> {

        SketchpadSignStage() {
            super(
                    ArtCulturePicassoWorld.this,
                    "sign",
                    0,
                    (SpineAnimationEntity) findEntity("sketchpad")
            );
        }

        @Override
        public void onStart() {
            // Waits until SketchpadIdleCondition reports that the sketchpad spine has stopped and
            // this sequence is not busy. It then plays Picasso's "out" and advances only when that
            // ends.
            waitUntil(new SketchpadIdleCondition(this), () -> {
                        picassoAnimation.playMain("out").onComplete(() -> nextStage());
                    }
            );
        }

        public boolean isSketchpadIdle() {
            return !((SpineAnimationEntity) findEntity("sketchpad")).isPlaying() && !isBusy();
        }
    }

    /**
     * 选项入场
     */
    private class IntroSlideStage extends GameStage {

        @Override
        public void execute() {
            SoundEffects.INTRO.play(context);
            playVoice("v_1");
            // Cards 0 and 2 tween toward minus half their width, and cards 1 and 3 toward scene
            // width plus half their width. For example, with a width of 200 and a scene width of
            // 1920, the targets are -100 and 2020. The second pair starts 1 s later, and the stage
            // advances only when card 3 finishes.
            choiceEntities.get(0).setVisible(true);
            choiceEntities.get(1).setVisible(true);
            choiceEntities.get(0).tweenSizeAlt(-choiceEntities.get(0).getWidth() / 2, 3 / 4f);
            choiceEntities.get(1).tweenSizeAlt(getSceneWidth() + choiceEntities.get(1).getWidth() / 2, 3 / 4f);

            delay(() -> {
                choiceEntities.get(2).setVisible(true);
                choiceEntities.get(3).setVisible(true);
                choiceEntities.get(2).tweenSizeAlt(-choiceEntities.get(2).getWidth() / 2, 3 / 4f);
                choiceEntities.get(3).tweenSizeAlt(getSceneWidth() + choiceEntities.get(3).getWidth() / 2, 3 / 4f)
                        .setCallback((type, source) -> world.nextStage());

            }, 1);
        }
    }

    /**
     * 描摹
     */
    private class TracePathStage extends TraceTask {

        TracePathStage() {
            super(ArtCulturePicassoWorld.this, tracePaths, arrowEntity);
            // The trace drawing is offset by (-300, -50) from the task's origin.
            setPosition(getOriginX() + -300, getOriginY() + -50);
            setLineZOrder(LAYER_SKETCHPAD);
            setLineWidth(TRACE_LINE_WIDTH);
            setLineColor(Color.BLACK);
            setGlowZOrder(LAYER_SKETCHPAD);
            setGlowWidth(TRACE_GLOW_WIDTH);
            setGlowColor(new Color(0xF2531CFF));
        }


        @Override
        public void onStart() {
            super.onStart();
            playVoices("v_2", "v_3").then(
                    () -> {
                        // The idle timer starts only after both voice lines finish, and the first
                        // touch turns it off in onTouchDown.
                        startIdleTimer(5, 10);
                    }
            );

        }

        @Override
        public void showHint() {
            // Shows only the first parsed path, even when the trace asset holds several.
            hintEntity.showPath(tracePaths.get(0));
        }

        @Override
        public void onTouchDown(float startX, float startY) {
            super.onTouchDown(startX, startY);
            disableIdleTimer();
        }

        @Override
        public void onComplete(Runnable callback) {
            // The super call gets null, and the real callback is held until v_3_right finishes, so
            // the next stage waits for the spelling effect and the voice.
            super.onComplete(null);
            spellingAnimation.show();
            spellingAnimation.playMain("effect");
            playSound("sfx_finish");
            playVoice("v_3_right").then(callback);
        }
    }

    /**
     * 选择
     */
    private class ChoiceStage extends DragGroupTask<SpriteEntity> {

        ChoiceStage() {
            super(ArtCulturePicassoWorld.this, rightEntity, wrongEntities);
        }

        @Override
        public void onStart() {
            super.onStart();

            choiceEntities.apply(Entity::enable);

            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM tvim = new TvEntityManager(world);
                tvim.setFocusEntities(getTargets());
                // On TV, the initial focus goes to the wrong card chosen by select(1), not to the
                // right card.
                tvim.setFocus(wrongEntities.select(1).first());
                registerInputManager(TVIMKey.class, tvim);
            }
        }

        @Override
        public void playCorrectEffect(SpriteEntity targetEntity, Runnable onComplete) {
            playVoice("v_1_right");
            // After a correct drop, the wrong cards are disabled and hidden, so only the answer
            // remains on screen.
            wrongEntities.apply(Entity::disable);
            wrongEntities.applyWith((EntityParamAction<SpriteEntity, Boolean>) Entity::setVisible, false);

            Tween.to(targetEntity, EntityAccessor.ROTATION, 0.75f)
                    .target(0)
                    .start(getTweenManager());

            // The lambda given here raises the card's z order, plays shine_1 and starts the SHINE
            // animation at the card's position. onComplete then runs 0.5 s after that animation
            // reports back, so the task can't finish before the shine.
            Tween.to(targetEntity, EntityAccessor.CENTER_XY, 0.75f)
                    .target(getSceneWidth() / 2, getSceneHeight() / 2)
                    .setCallback((type, tween) -> {
                        ((ZOrderHandler) targetEntity.getHandler("z_order_handler")).applyZOrder(targetEntity, -1f, -1f);
                        playSound("shine_1");

                        AnimationNames.SHINE.playAt(context, targetEntity.getPosition(), (e) -> {
                            delay(onComplete, 0.5f);
                        });
                    })
                    .start(getTweenManager());
        }

        @Override
        public void playWrongEffect(SpriteEntity targetEntity, Runnable onComplete) {
            ((engine.framework.base.entity.effect.EntityColor) targetEntity.getHandler("scale_handler")).apply(targetEntity, -1f, -1f);
            ((ZOrderHandler) targetEntity.getHandler("z_order_handler")).applyZOrder(targetEntity, -1f, -1f);
            // The card's scale and z order handlers are reset first. onComplete runs from the
            // lambda attached to the shake, so the next attempt waits for the shake to end.
            new ShakeEffect((1 + 4f), 2, 0.5f, 1).start(targetEntity, world.getTweenManager()).setCallback((type, tween) -> {
                onComplete.run();
            });
            AiEffects.WRONG.show(context);
        }

        @Override
        public void onEntityPressed(SpriteEntity targetEntity) {

        }

        @Override
        public void fadeOutEffects(Runnable callback) {
            // The super call gets null, and the caller's callback is then passed through
            // runWhenReady.
            super.fadeOutEffects(null);
            runWhenReady(callback);
        }
    }
}

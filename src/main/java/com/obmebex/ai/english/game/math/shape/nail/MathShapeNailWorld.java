/*
 * Runs a shape-matching round: after an intro and a click on the fence, the player drags a tool
 * onto the fence slot holding the named shape, once per shape asset, in shuffled order. init tags
 * each fence slot bbN with a shape name and builds the draggable tool; start then builds the step
 * list, which needs that tool and stepController already set. The ValueTask value, STEP_CLICK or
 * STEP_DRAG, tells the click listener, the idle hint and autoplay which phase is live. onDrop
 * checks each drop with isDragMatched, plays feedback, advances currentIndex and unlocks input
 * when its sequence ends.
 */
package com.obmebex.ai.english.game.math.shape.nail;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.module.step.action.EntityNudgeAction;
import com.obmebex.ai.english.framework.core.base.action.SpineMoveAction;
import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.logic.base.callback.MazePuzzleCallback;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.util.AccuracyRecorder;
import com.obmebex.ai.english.framework.util.ListShuffler;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.shape.ShapeUtil;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.motion.builder.OffsetBuilder;
import engine.framework.base.motion.model.Offset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MathShapeNailWorld extends BaseAiEnglishGameWorld<MathShapeNailGame, MathShapeNailAsset> implements ClickHandler, MazePuzzleCallback {

    /**
     * 点击壁咚的步骤
     */
    private final static String STEP_CLICK = "step_click";

    /**
     * 判断图形匹配的步骤
     */
    private final static String STEP_DRAG = "step_drag";

    /**
     * 声音播放/提示控制器
     */
    private InstructionHint stepController;

    /**
     * Shape names taken from asset paths matching shape_name plus digits; once init shuffles it,
     * its order is the order in which shapes are asked, while the fence slots keep asset order.
     */
    private List<String> shapeNames = new ArrayList<String>();

    /**
     * Maps each shape name to its 1-based position in asset order, which picks that shape's fence
     * box bbN, image and run animation; with names A, B, C shuffled to C, A, B, asking C first
     * uses bb3 and run3.
     */
    private HashMap<String, Integer> shapeIndexMap = new HashMap<String, Integer>();

    /**
     * Position in shapeNames of the shape now asked; set to 0 when the drag step starts and only
     * moved forward in onDrop.
     */
    private int currentIndex;

    /**
     * The draggable tool built in init; its data holds the name of the shape now asked, which
     * isDragMatched compares with the fence slot tags.
     */
    private BaseDraggableSpineEntity dragEntity;

    /**
     * Counts correct and wrong drops; drops treated as clicks are not counted.
     */
    private AccuracyRecorder attemptTracker = new AccuracyRecorder();

    /**
     * 电视手动选择的元素
     */
    private PlaceholderEntity tvSelectedEntity;

    /**
     * Pending dialog display, kept so a newer schedule or a correct drop can cancel it before it
     * fires.
     */
    private CancellableTask dialogTask;

    public MathShapeNailWorld(MathShapeNailAsset asset) {
        super(asset);
    }

    /**
     * 监听屏幕点击事件
     */
    private void addContentListener() {
        findEntity("scene_fence").addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                // Calls super first, then on TV refreshes the focus manager on every click before
                // the step check.
                super.onClick(entity, x, y);
                if (LaunchConfig.launchType == LaunchType.TV) {
                    ((TvEntityManager) getManager(TVIMKey.class)).refresh();
                }

                // Only the click phase counts, and only a click inside the fence's bb_get_new box;
                // the null check covers ValueTask steps whose value is not set yet, and any other
                // tap does nothing here.
                if (getCurrentStep() instanceof ValueTask && ((ValueTask) getCurrentStep()).getValue() != null
                        && ((ValueTask) getCurrentStep()).getValue().equals(STEP_CLICK)
                        && ((SpineAnimationEntity) findEntity("scene_fence")).hitTest("bb_get_new", x, y)) {
                    // Disabling the fence before nextStep keeps a second click from advancing the
                    // sequence twice.
                    findEntity("scene_fence").disable();
                    nextStep();
                }
            }
        });
    }

    /**
     * 检测拖拽位置是否匹配
     */
    private boolean isDragMatched() {
        // Walks fence slots bb1 to bbN; a drop matches only if the tool's bb box overlaps a slot
        // whose tag equals the tool's data, so overlapping a wrong shape or no slot returns false.
        String name = (String) dragEntity.getData();
        SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) findEntity("scene_fence");
        for (int i = 0; i < shapeNames.size(); i++) {
            SpineAnimationEntity.SlotBox shapeSlot = spineAnimationEntity.getBoundingBox("bb" + (i + 1));
            String shapeName = (String) shapeSlot.getTag();
            if (ShapeUtil.overlaps(dragEntity.getBoundingBox("bb").getShape(), shapeSlot.getShape()) && shapeName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void scheduleDialogShow() {
        // Cancels an earlier task that has not fired, so at most one dialog display is queued.
        if (dialogTask != null && dialogTask.isPending()) {
            dialogTask.cancel();
            dialogTask = null;
        }

        // After a delay of 5, puts the current shape's image into the dialog's att slot, using
        // shapeIndexMap to get the asset-order image number, then plays the dialog sound and its
        // in-then-idle animation.
        dialogTask = schedule(new Runnable() {

            @Override
            public void run() {
                ((SpineAnimationEntity) findEntity("dialog")).setAttachment("att", "att",
                        asset.getRegion("shape" + shapeIndexMap.get(shapeNames.get(currentIndex))), true);
                playSound(SoundEffects.DIALOG_SOUND);
                findEntity("dialog").setVisibility(Entity.VISIBLE);
                ((SpineAnimationEntity) findEntity("dialog")).playSequence("in").then("idle");
            }
        }, 5);
    }

    @Override
    protected void triggerIdleHint() {
        // Chooses the hint by phase: a click hint at screen centre for the click step, or a drag
        // from the tool to the fence box of the shape now asked, found through shapeIndexMap.
        if (getCurrentStep() instanceof ValueTask) {
            if (((ValueTask) getCurrentStep()).getValue().equals(STEP_CLICK)) {
                hintEntity.showClick(new Vector2(getWorldWidth() * 0.5f, getWorldHeight() * 0.5f));
            } else if (((ValueTask) getCurrentStep()).getValue().equals(STEP_DRAG)) {
                SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) findEntity("scene_fence");
                Vector2 posVector = spineAnimationEntity.getBoundingBox("bb" + shapeIndexMap.get(shapeNames.get(currentIndex)))
                        .getCenter();
                hintEntity.showDrag(dragEntity.getPosition(), posVector);
            }
        }
    }

    private void buildStepSequence() {
        // Steps run in order: transition with the introduce instruction, fence and lion entrance,
        // change hint, click phase, fence get_new animation, tool entrance, start1 prompt, drag
        // phase, and a persistent complete hint. Several steps read dragEntity and shapeNames when
        // built, so init must have run first.
        setSteps(new SpineAnimationPlayer(this, "scene_transition").withSounds(SoundEffects.TRANSITION_SOUND, SoundEffects.TRANSITION_END_SOUND)
                .withAudio(new AudioSequence(getInstruction("introduce"))), new GameStage() {

            @Override
            public void onStart() {
                AnimationSequence animationSequence = new AnimationSequence();
                // Waits for the wood_grass music before the fence appears; the shake loop is added
                // without waiting, so the lion entrance runs while the fence shakes.
                animationSequence.addAndWait(asset.getMusic("wood_grass"));
                animationSequence.then(() -> {
                    findEntity("scene_fence").setVisible(true);
                });

                animationSequence.addAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_fence"), "effect"));
                animationSequence.with((Action) AnimationActions.play((SpineAnimationEntity) findEntity("scene_fence"), "shake").loop());
                animationSequence.then(SoundEffects.FENCE_SOUND.create(game));

                animationSequence.then(() -> {
                    findEntity("scene_lion").setVisible(true);
                });

                // 狮子的切换动画
                animationSequence.addAndWait(AnimationActions.play((SpineAnimationEntity) findEntity("scene_lion"), "in"));
                animationSequence.with((Action) AnimationActions.play((SpineAnimationEntity) findEntity("scene_lion"), "idle").loop());
                // nextStep leaves this stage only after the lion's in animation ends, and the
                // unlock follows so input stays blocked during the entrance.
                animationSequence.then(new Runnable() {
                    @Override
                    public void run() {
                        nextStep();
                    }
                });
                animationSequence.then(unlockAction());
                animationSequence.start(getActionManager());
            }
        }, new HandHintTask(this).setHint(stepController).addTarget(getInstruction("change")), new ValueTask() {

            @Override
            public void finish() {
                // Stops any running instruction hint once the click phase ends.
                stepController.cancel();
                super.finish();
            }

            @Override
            public void execute() {
                super.execute();
                // The value is set after super.execute, so STEP_CLICK is seen only once the step
                // is live; on TV the content is enabled here because init disabled it.
                setValue(STEP_CLICK);
                if (LaunchConfig.launchType == LaunchType.TV) {
                    getContent().setEnabled(true);
                }
            }
        }, new SpineSequence<SpineAnimationEntity>(this, new String[]{"get_new"},
                (SpineAnimationEntity) findEntity("scene_fence")) {
            @Override
            public void onStart() {
                // Plays the get-new sound at once and the fence sound after a delay of 1,
                // alongside the fence's get_new animation.
                super.onStart();
                SoundEffects.GET_NEW_SOUND.create(game).play();
                schedule(new Runnable() {

                    @Override
                    public void run() {
                        SoundEffects.FENCE_SOUND.create(game).play();
                    }
                }, 1);
            }
        }, new EntityTweenSequence<BaseDraggableSpineEntity>(this, (Offset) new OffsetBuilder(
                0,
                0.3f).build(),
                0.05f, dragEntity) {

            // Starts the tool's looping shake once its entrance tween, built from offset 0, 0.3
            // and duration 0.05, ends.
            @Override
            public void onFinished() {
                dragEntity.play("shake", true);
                super.onFinished();
            }

        }.withSound(SoundEffects.TOOL_ENTER_SOUND), new HandHintTask(this).setHint(stepController).addTarget(
                new AudioSequence(getVoiceAction("start1").withParams(new VoiceParams().setWord(shapeNames.get(0))).createMedia(game).onComplete(unlockAction()))), new ValueTask() {

            @Override
            public void finish() {
                stepController.cancel();
                // On TV every entity is disabled when the drag phase ends, so no focus or drop can
                // happen during the completion step.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    for (Entity e : getEntities()) {
                        e.setEnabled(false);
                    }
                }
                super.finish();
            }

            @Override
            public void execute() {
                super.execute();
                // Starts from the first shuffled shape and stores its name on the tool, which
                // isDragMatched, the hints and autoplay rely on.
                currentIndex = 0;
                dragEntity.setData(shapeNames.get(currentIndex));
                setValue(STEP_DRAG);

                // The tool was disabled in init and is only enabled here, so it cannot be dragged
                // before the drag phase.
                dragEntity.setEnabled(true);
                if (LaunchConfig.launchType == LaunchType.TV) {
                    // On TV a round focus manager replaces touch dragging: Enter drags the tool
                    // placeholder to the focused container, and onEnter records that container so
                    // a correct drop can disable it.
                    RoundTVIM tvim = new RoundTVIM(MathShapeNailWorld.this) {
                        @Override
                        public boolean onEnterKey() {
                            tvSelectedEntity = (PlaceholderEntity) focusedEntity;
                            return super.onEnterKey();
                        }

                        @Override
                        public boolean isFocusable(Entity entity) {
                            // Content is excluded so focus moves only among the placeholders.
                            return super.isFocusable(entity) && entity != getContent();
                        }
                    };
                    // One container per fence slot, placed from bb1 to bbN in asset order, so
                    // container positions line up with the fence tags.
                    List<PlaceholderEntity> containers = new ArrayList<PlaceholderEntity>();
                    for (int i = 0; i < shapeNames.size(); i++) {
                        PlaceholderEntity container = new PlaceholderEntity();
                        container.setAlignedPosition(((SpineAnimationEntity) findEntity("scene_fence")).getBoundingBox("bb" + (i + 1)).getCenter());
                        containers.add(container);
                    }
                    // A 20 by 20 placeholder placed from the tool's bb box acts as the drag
                    // source.
                    PlaceholderEntity dragPlaceholderEntity = new PlaceholderEntity();
                    dragPlaceholderEntity.setSize(20, 20);
                    dragPlaceholderEntity.setAlignedPosition(dragEntity.getBoundingBox("bb").getCenter());
                    for (int i = 0; i < containers.size(); i++) {
                        tvim.addDragTargets(dragPlaceholderEntity, containers);
                    }

                    // Focus moves at speed 2 without wrapping, and the round config adds a 0.5
                    // delay.
                    tvim.setSpeed(2);
                    tvim.setLoop(false);
                    tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToSelect);
                    setManager(TVIMKey.class, tvim);
                    RoundTVIM.RoundConfig config = new RoundTVIM.RoundConfig();
                    config.delay = 0.5f;
                    config.speed = 2;
                    tvim.config = config;
                }
            }
        }, new HandHintTask(this).addTarget(getInstruction("complete")).setPersistent());
    }

    @Override
    public synchronized void update(float dt) {
        super.update(dt);

    }

    @Override
    public void start() {
        super.start();
        // Steps are built only after super.start, once init has created the tool and the hint
        // controller.
        buildStepSequence();
    }

    @Override
    public void init() {
        super.init();
        stepController = new InstructionHint(this);
        // Collects shape names in asset order; each name's index plus one becomes its slot, image
        // and animation number.
        List<JadeAssetInfo> shapeNameList = AssetUtil.filterAssets(asset.getAllAssets(), "shape_name[0-9]+");
        for (int i = 0; i < shapeNameList.size(); i++) {
            shapeNames.add(shapeNameList.get(i).Path);
            shapeIndexMap.put(shapeNameList.get(i).Path, i + 1);
        }
        // Scene entities start in visibility state 1; later steps show them with setVisible(true)
        // or, for the dialog, setVisibility(0).
        findEntity("scene_lion").setVisibility(Entity.INVISIBLE);
        findEntity("scene_fence").setVisibility(Entity.INVISIBLE);
        findEntity("scene_tool").setVisibility(Entity.INVISIBLE);
        findEntity("tool").setVisibility(Entity.INVISIBLE);

        findEntity("dialog").setVisibility(Entity.INVISIBLE);

        // Tags fence box bbN with the Nth name and puts image shapeN into attN; this runs before
        // the shuffle below, so the fence layout stays in asset order.
        for (int i = 0; i < shapeNames.size(); i++) {
            ((SpineAnimationEntity) findEntity("scene_fence")).getBoundingBox("bb" + (i + 1))
                    .setTag(shapeNames.get(i));
            ((SpineAnimationEntity) findEntity("scene_fence")).setAttachment("att" + (i + 1), "att" + (i + 1), asset.getRegion("shape" + (i + 1)), true);
        }

        findEntity("scene_fence").addListener(new HandHintListener(this));

        // Builds the tool from the tool spine's tool slot as a drag entity carrying the drag sound
        // path.
        DragEntityBuilder builder = new DragEntityBuilder();
        builder.setName("create_drag_1");
        builder.setSpineName("tool");
        builder.setSlotName("tool");
        builder.setType(BaseAttachmentEntity.EntityType.drag.name());
        builder.setPath(SoundEffects.DRAG_TOOL.getPath());

        dragEntity = (BaseDraggableSpineEntity) BaseAttachmentEntity.create(builder)
                .addToWorld(this);
        // Answers are recorded through the hint controller, and drags feed the hand hints; the
        // tool stays disabled until the drag step.
        dragEntity.addListener(new AnswerRecordingListener(stepController));
        dragEntity.addListener(new HandHintListener(this));
        dragEntity.setEnabled(false);
        // Reorders shapeNames after the slots are tagged, so the asking order can differ from the
        // fence layout without changing any tag.
        ListShuffler.shuffleUntilChanged(shapeNames, 3);

        addContentListener();

        // On TV the fence and content start disabled; the click step enables the content again.
        if (LaunchConfig.launchType == LaunchType.TV) {
            findEntity("scene_fence").setEnabled(false);
            getContent().setEnabled(false);
        }
    }

    @Override
    public void onTouchStatus(Entity entity, int pointer, float x, float y) {
        // Pointer value 1 sets a Tween on the touched entity with -30 and stops the tool's
        // animation if it is playing; pointer value 3 sets the matching Tween with 0.
        if (pointer == 1) {
            Tween.to(entity, EntityAccessor.ROTATION, 0.35f).target(-30f).start(getTweenManager());
            if (dragEntity.isPlaying()) {
                dragEntity.stop();
            }

        } else if (pointer == 3) {
            Tween.to(entity, EntityAccessor.ROTATION, 0.35f).target(0f).start(getTweenManager());
        }
    }

    @Override
    public void autoPlay() throws Exception {
        // Repeats on a schedule of 2 and 3, acting out the current phase: a click at screen
        // centre, or a drag from the tool's box to the fence box of the shape now asked.
        scheduleRepeating(() -> {
            if (getCurrentStep() instanceof ValueTask) {
                if (((ValueTask) getCurrentStep()).getValue().equals(STEP_CLICK)) {
                    demoClick(getWorldWidth() * 0.5f, getWorldHeight() * 0.5f);
                } else if (((ValueTask) getCurrentStep()).getValue().equals(STEP_DRAG)) {
                    Vector2 dragPos = dragEntity.getBoundingBox("bb").getCenter();
                    Vector2 targetPos = ((SpineAnimationEntity) findEntity("scene_fence"))
                            .getBoundingBox("bb" + shapeIndexMap.get(shapeNames.get(currentIndex))).getCenter();
                    demoDrag(dragPos, targetPos, 1);
                }
            }

        }, 2, 3);

    }

    @Override
    public void onEntityClick(Entity valueEntity) {
        // One sequence holds all feedback for this drop, and every branch ends by unlocking input.
        AnimationSequence animationSequence = new AnimationSequence();
        if (isDragMatched()) {
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV the container the player entered is disabled so it cannot be chosen again.
                if (tvSelectedEntity != null) {
                    tvSelectedEntity.setEnabled(false);
                }
            }
            attemptTracker.recordCorrect();
            reportCorrect(new String[]{shapeNames.get(currentIndex)});
            // The name is read before currentIndex moves, so the run animations below use the
            // matched shape's slot number.
            String name = (String) dragEntity.getData();
            // Stops a pending dialog display so it cannot appear after the answer.
            if (dialogTask != null) {
                dialogTask.cancel();
            }
            animationSequence.add(AnimationActions.playSequence((SpineAnimationEntity) findEntity("scene_lion"), "eye_out", "right").then("idle"));
            // 音乐盒效果
            animationSequence.addAndWait(getSoundAction("match_sound"));
            // 音乐：图形名称
            animationSequence.add(Audio.create(new WordMusicBuilder(shapeNames.get(currentIndex)).build(game)));
            // 杆子的跳起
            animationSequence.add(AnimationActions.play((SpineAnimationEntity) findEntity("scene_fence"), "run" + shapeIndexMap.get(name)));
            // dialog结束
            animationSequence.add(AnimationActions.play((SpineAnimationEntity) findEntity("dialog"), "out"));
            // The tool is hidden while scene_tool plays the matching run animation, then shown
            // again as scene_tool is hidden.
            animationSequence.then(() -> {
                valueEntity.setVisible(false);
            });
            animationSequence.then(() -> {
                findEntity("scene_tool").setVisible(true);
            });
            animationSequence.addAndWait(AnimationActions.play(
                    (SpineAnimationEntity) findEntity("scene_tool"),
                    "run" + shapeIndexMap.get(name)));
            animationSequence.then(() -> {
                valueEntity.setVisible(true);
            });
            animationSequence.then(() -> {
                findEntity("scene_tool").setVisible(false);
            });

            // Runs the EntityBinder bind of the tool with its sorted actions after the tool
            // animation, then restarts its shake loop.
            animationSequence.then(() -> {
                EntityBinder.bind(dragEntity, dragEntity.sortActions());
            });

            animationSequence.with((Action) AnimationActions.play(dragEntity, "shake").loop());

            // 还有下一个图形
            if (currentIndex + 1 < shapeNames.size()) {
                dragEntity.setData(shapeNames.get(++currentIndex));
                if (currentIndex == shapeNames.size() - (1)) {
                    // stepController.sound is the prompt the hint replays, unlocking when it ends;
                    // the same prompt is also queued in this sequence.
                    stepController.sound = getVoiceAction("start3").withParams(new VoiceParams().setWord(shapeNames
                                    .get(currentIndex)))
                            .createMedia(game).onComplete(unlockAction());
                    animationSequence.addAndWait(getVoiceAction("start3").withParams(new VoiceParams().setWord(shapeNames.get(
                            currentIndex))));
                } else {
                    stepController.sound = getVoiceAction("start2").withParams(new VoiceParams().setWord(shapeNames
                                    .get(currentIndex)))
                            .createMedia(game).onComplete(unlockAction());
                    animationSequence.addAndWait(getVoiceAction("start2").withParams(new VoiceParams().setWord(shapeNames.get(
                            currentIndex))));
                }
                animationSequence.add(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // 游戏完结
            } else {
                // All shapes done: plays the complete effect at screen centre and the complete
                // sound, runs a Tween on the tool with its y plus the world height, then moves to
                // the final step.
                animationSequence.add(new SpineMoveAction(AnimationNames.COMPLETE_EFFECT).setPosition(getWorldWidth() * 0.5f,
                        getWorldHeight() * 0.5f));
                animationSequence.addAndWait(SoundEffects.COMPLETE_SOUND.create(game));
                animationSequence.addAndWait(Tween.to(dragEntity, EntityAccessor.Y, 0.35f).target(dragEntity.getY() + getWorldHeight()));

                animationSequence.then(new Runnable() {
                    @Override
                    public void run() {
                        nextStep();
                    }
                });

            }
        } else {
            // A drop the tool reports as a click only plays the return sound and sends the tool
            // back over 0.1, with nothing recorded as wrong.
            BaseDraggableSpineEntity dragEnity = (BaseDraggableSpineEntity) valueEntity;
            if (dragEnity.isClick()) {
                animationSequence.addAndWait(SoundEffects.RETURN_SOUND.create(game));
                animationSequence.add(dragEnity.returnToOrigin(0.1f, null));
            } else {
                // Otherwise the miss is recorded and reported for the current shape, then the
                // wrong sound, the lion's wrong animation, a 0.15 nudge and the shake loop follow.
                attemptTracker.recordWrong();
                reportWrong(new String[]{shapeNames.get(currentIndex)});

                animationSequence.addAndWait(AiEffects.WRONG_SOUND.create(game));
                animationSequence.add(AnimationActions.playSequence((SpineAnimationEntity) findEntity("scene_lion"), "wrong")
                        .then("idle"));
                animationSequence.addAndWait(new EntityNudgeAction(dragEnity).setDuration(0.15f).setSound(SoundEffects.RETURN_SOUND.create(game)));
                animationSequence.with((Action) AnimationActions.play(dragEntity, "shake").loop());
            }

        }
        animationSequence.then(unlockAction());
        animationSequence.start(getActionManager());

    }
}

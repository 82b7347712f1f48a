/*
 * Runs a color-ordering math game in which the player first taps targets inside the scene_color
 * animation and then drags colored pieces onto sites so that they read in ascending or descending
 * order from left to right. The constructor picks the direction at random, init hides the sites
 * and lights and builds the shuffled drag pieces, and onEnter chains every step as stages that run
 * one after another. dragEntities, dragOrder, siteEntities and lightEntities are shared by the
 * stages, the hand hint and the repeated hints. Each drag piece carries its color number as user
 * data, which is how pieces are matched to sites and to dragOrder.
 */
package com.obmebex.ai.english.game.math.color.order;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.drag.DragSortController;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.SequenceTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.framework.util.ListShuffler;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.ai.english.recolor.HeartChallenge;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.ItemSlideGuide;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.foundation.common.text.format.StringFormatter;
import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.kit.gdx.tween.base.EntityTween;
import engine.framework.core.effect.preset.JumpEffect;
import engine.framework.base.effect.motion.ShakeEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MathColorOrderWorld extends BaseAiEnglishGameWorld<MathColorOrderGame, MathColorOrderAsset> {
    /**
     * Created in init and used by several stages to pause, resume and cancel the instruction hint,
     * so init must run before createHintEntity.
     */
    private InstructionHint hintController;
    private EntityList<BaseAttachmentEntity> dragEntities;
    /**
     * Holds the expected color numbers in final left-to-right order, for example [1, 2, 3] for
     * ascend or [3, 2, 1] for descend with three pieces; it is never shuffled.
     */
    private List<Object> dragOrder;
    private EntityList<LevelListEntity> siteEntities;
    private EntityList<SpineAnimationEntity> lightEntities;

    /**
     * Draw layers: the paper is lowest, teach and the sites share 502, the drag pieces sit above
     * the sites, and the lights sit on top of the pieces.
     */
    private static final int PAPER_LAYER = 501;
    private static final int TEACH_LAYER = 502;
    private static final int DRAG_LAYER = 503;
    private static final int LIGHT_LAYER = 504;

    private static final String ASCEND = "ascend";
    private static final String DESCEND = "descend";
    private static final int SITE_LAYER = 502;
    private static final String ORDER_KEY = "order";
    /**
     * order is drawn from these two values and also forms part of voice keys, such as order plus
     * the first keyword, and "complete." plus order.
     */
    private static final String[] ORDER_VALUES = new String[]{ASCEND, DESCEND};
    private String order;

    public MathColorOrderWorld(MathColorOrderAsset asset) {
        super(asset);
        dragEntities = new EntityList<>();
        dragOrder = new ArrayList<>();
        // Chosen once per world instance, so the direction can change between sessions but stays
        // fixed for every stage and hint of one session.
        order = RandomUtil.pick(ORDER_VALUES);
    }

    /**
     * Registers the full run of stages in play order. The stage objects take hintController,
     * siteEntities and dragEntities as they are built, so init must already have filled them.
     */
    private void createHintEntity() {
        setStages(
                new SpineAnimationPlayer(this, "scene_transition")
                        .withSounds(SoundEffects.WHOOSH, SoundEffects.WHOOSH_END),
                new SpineSequence(this, new String[]{
                        "effect"
                },
                        (SpineAnimationEntity) findEntity("scene_color")
                ).withSounds(SoundEffects.POP),
                new GameStage() {
                    @Override
                    public void onStart() {
                        // Loops idle1 and starts idle2 looping without waiting, then calls
                        // onIntroReady and finishes this stage, so the next stage starts while the
                        // idle animations keep playing.
                        AnimationSequence builder = new AnimationSequence();
                        builder.add((Action) AnimationActions.play(
                                (SpineAnimationEntity) MathColorOrderWorld.this.findEntity("scene_color"), "idle1").loop().nonBlocking());
                        builder.add(AnimationActions.playAll(
                                (SpineAnimationEntity) MathColorOrderWorld.this.findEntity("scene_color"),
                                new String[]{"idle2"}).loop().noWait());

                        builder.append(new Runnable() {
                            @Override
                            public void run() {
                                MathColorOrderWorld.this.onIntroReady();
                            }
                        });
                        builder.append(MathColorOrderWorld.this.finishStageAction());
                        runAction(builder);
                    }
                },
                new HandHintTask(this).setHint(hintController)
                        .setAudio(getVoice("find." + game.getKeywords()[0])),
                new HeartChallenge(this, (SpineAnimationEntity) findEntity("scene_color"),
                        ((SpineAnimationEntity) findEntity("scene_color")).findSlots("bb", 1)) {
                    // Runs for each target tapped: the keyword is spoken, and the instruction hint
                    // is paused while the English and then the Chinese object audio plays,
                    // resuming when that audio ends.
                    @Override
                    public void onTargetFound(Slot heart, Runnable runnable) {
                        super.onTargetFound(heart, runnable);
                        MathColorOrderWorld.super.speak(new String[]{MathColorOrderWorld.this.game.getKeywords()[0]});
                        // The text taken from the found target, with every "bb" removed, becomes
                        // the index that selects the audio, the optional sound and the rightN
                        // animation; for example, bb2 gives index 2 and plays right2.
                        String index = heart.getData().getName().replace("bb", "");
                        hintController.pause();
                        MathColorOrderWorld.this.playVoice(new AudioSequence(
                                        MathColorOrderWorld.this.asset.getAudio("en_object" + index + "."
                                                + MathColorOrderWorld.this.game.getKeywords()[0]),
                                        MathColorOrderWorld.this.asset.getAudio("zh_object" + index + "."
                                                + MathColorOrderWorld.this.game.getKeywords()[0])),
                                () -> hintController.resume());
                        // The extra sound is optional: it plays only if the asset list holds an
                        // entry matching the formatted name, so objects without one stay silent.
                        if (!AssetUtil.findAll(MathColorOrderWorld.this.asset.getAssetList(), StringFormatter.format(
                                "sound_%s_object%d",
                                new String[]{MathColorOrderWorld.this.game.getKeywords()[0], index})).isEmpty()) {
                            MathColorOrderWorld.this.asset.getSound(StringFormatter.format("sound_%s_object%d",
                                    new String[]{MathColorOrderWorld.this.game.getKeywords()[0], index})).play();
                        }
                        ((SpineAnimationEntity) MathColorOrderWorld.this.findEntity("scene_color")).playMain("right" + index);
                        AnimationNames.SPARKLE.playAt(MathColorOrderWorld.this.game, slotCenter(heart));
                    }

                    // A found target speaks and plays before its hit animation; the last one
                    // plays the complete effect before the stage ends.
                    @Override
                    public void animateItem(Slot item, Runnable onDone) {
                        onTargetFound(item, () -> super.animateItem(item, onDone));
                    }

                    @Override
                    protected void onAllCorrect() {
                        playCompleteEffect(() -> super.onAllCorrect());
                    }

                    @Override
                    public void playCompleteEffect(Runnable end) {
                        MathColorOrderWorld.super.stopAudio();
                        SoundEffects.SUCCESS.play(MathColorOrderWorld.this.game);
                        AiEffects.CHEER.show(MathColorOrderWorld.this.game);
                        new ShakeEffect(5.0F, 6, 0.5F, 1.0F)
                                .start(MathColorOrderWorld.this.findEntity("scene_color"), parent.getTweenManager())
                                .setCallback(new aurelienribon.tweenengine.TweenCallback() {
                                    @Override
                                    public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                                        end.run();
                                    }
                                });
                    }

                    @Override
                    public void runNow(Runnable runnable) {
                        // Disables scene_color and cancels the hint before handing over to the
                        // superclass; on TV, the focus is reset only after the superclass has run.
                        MathColorOrderWorld.this.findEntity("scene_color").setEnabled(false);
                        hintController.cancel();
                        super.runNow(runnable);
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            ((TvEntityManager) MathColorOrderWorld.this.getInputManager(TVIMKey.class)).resetFocus();
                        }
                    }

                    @Override
                    public void onStart() {
                        // On TV, a FindTVIM is registered under TVIMKey with a speed of 10 on both
                        // axes and a dead zone of 0.01.
                        super.onStart();
                        MathColorOrderWorld.this.enableInteraction();
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            FindTVIM findTVIManager = new FindTVIM(MathColorOrderWorld.this);
                            MathColorOrderWorld.this.registerInputManager(TVIMKey.class, findTVIManager);
                            FindTVIM.Config data = new FindTVIM.Config();
                            data.speedY = 10.0F;
                            data.speedX = 10.0F;
                            data.deadZone = 0.01F;
                            findTVIManager.config = data;
                        }
                    }
                }.setTweenScale(0.5F),
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new ItemSlideGuide(this, 13, findEntity("paper")).withSounds(new AudioAsset[]{SoundEffects.WHOOSH}),
                new SequenceTask(this) {
                    @Override
                    public void buildSequence(AnimationSequence builder) {
                        // Plays teach's effect, then the look voice for the first keyword, then a
                        // tween on teach. The next stage sets teach's alpha back to 1 at its
                        // start, so teach is fully opaque for finish_ascend whatever the tween
                        // left.
                        builder.add(AnimationActions.play(
                                (SpineAnimationEntity) MathColorOrderWorld.this.findEntity("teach"), "effect"));
                        builder.add(MathColorOrderWorld.this.getVoiceAction(
                                "look." + MathColorOrderWorld.this.game.getKeywords()[0]));
                        builder.addTween(aurelienribon.tweenengine.Tween.to(
                                MathColorOrderWorld.this.findEntity("teach"), EntityAccessor.ALPHA, 0.6F).target(0.0F));
                    }
                },
                new SpineSequence<SpineAnimationEntity>(this, new String[]{"finish_ascend"},
                        (SpineAnimationEntity) findEntity("teach")) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        MathColorOrderWorld.this.findEntity("teach").setAlpha(1.0F);
                    }
                },
                new EntityTweenSequence(this, new JumpEffect(80, 0.2F).build(), 0.05F, siteEntities)
                        .withSounds(SoundEffects.APPEAR),
                new EntityTweenSequence(this, new JumpEffect(48, 0.2F).build(), 0.2F, dragEntities)
                        .withSounds(SoundEffects.POP),
                new HandHintTask(this).setHint(hintController).setAudio(
                        new AudioSequence(getVoice(order + "." + game.getKeywords()[0]))),
                new DragSortController<BaseAttachmentEntity>(this, dragEntities, dragOrder, DirectionOrder.LEFT_TO_RIGHT) {

                    @Override
                    protected void onSpineEntityReady(SpineAnimationEntity spineAnimationEntity) {
                        super.onSpineEntityReady(spineAnimationEntity);
                        spineAnimationEntity.setAttachment("site_arrow",
                                MathColorOrderWorld.this.asset.getRegion("tv_site_arrow"), true);
                    }

                    @Override
                    public void runCallback(Runnable callback) {
                        // Cancels the hint and, on TV, resets the registered input manager, hides
                        // its cursor, resets focus and stops input, all before the superclass runs
                        // the callback.
                        hintController.cancel();
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            FindTVIM findGameOperatingTVIM =
                                    (FindTVIM) MathColorOrderWorld.this.getInputManager(TVIMKey.class);
                            findGameOperatingTVIM.reset();
                            findGameOperatingTVIM.getCursor().setAlpha(0.0F);
                            findGameOperatingTVIM.resetFocus();
                            findGameOperatingTVIM.stopInput();
                        }
                        super.runCallback(callback);
                    }

                    @Override
                    public void onEntityDisplaced(Entity entity, Runnable runnable) {
                        // A piece that leaves a site puts that site back to level 1 and stops its
                        // light. The index the controller gives for the piece selects both the
                        // site and the light, so the two lists must line up by position.
                        siteEntities.get(getIndex(entity)).setLevel(1);
                        lightEntities.get(getIndex(entity)).stop();
                        lightEntities.get(getIndex(entity)).setVisibility(Entity.INVISIBLE);
                    }

                    @Override
                    public void playWrongFeedback(Entity entity, Runnable callback) {
                        // Stops any playing audio, then undoes the site and light changes that a
                        // correct drop makes.
                        MathColorOrderWorld.this.stopAudio();
                        siteEntities.get(getIndex(entity)).setLevel(1);
                        lightEntities.get(getIndex(entity)).stop();
                        lightEntities.get(getIndex(entity)).setVisibility(Entity.INVISIBLE);
                    }

                    @Override
                    public void playCorrectFeedback(Entity entity, Runnable callback) {
                        //叫颜色
                        MathColorOrderWorld.super.speak(new String[]{MathColorOrderWorld.this.game.getKeywords()[0]});
                        //位置框
                        siteEntities.get(getIndex(entity)).setLevel(2);
                        //发光
                        lightEntities.get(getIndex(entity)).setVisibility(Entity.VISIBLE);
                        lightEntities.get(getIndex(entity)).playAnimations(new String[]{"effect"}).thenLoop("idle");
                    }
                },
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new HandHintTask(this).setAudio(getVoice("complete." + order)),
                new VoiceTask(this).addWaitEvents("voice_finish")
        );
    }


    @Override
    public void onEnter() {
        super.onEnter();
        createHintEntity();
        startStages();
    }

    @Override
    protected void updateHandHint() {
        // Positions the hand for whichever stage is current. On the tap stage, it points at the
        // first bb target. On the sort stage, it drags from the first piece toward the site at
        // the position of that piece's color number in dragOrder; for example, with descend and
        // three pieces, a first piece holding 3 is dragged toward siteEntities.get(0).
        super.updateHandHint();
        if (getCurrentStage() instanceof HeartChallenge) {
            hintEntity.pointAt(slotCenter((Slot) ((SpineAnimationEntity) findEntity("scene_color")).findSlots("bb", 1).get(0)));
        } else if (getCurrentStage() instanceof DragSortController) {
            int index = (int) dragEntities.get(0).getUserData();
            hintEntity.showDrag(dragEntities.get(0).getPosition(),
                    siteEntities.get(dragOrder.indexOf(index)).getCenterPosition());
        }
    }

    @Override
    public void init() {
        super.init();
        hintController = new InstructionHint(this);
        //边框
        findEntities("color_circle", 1).each(Entity::hide);
        findEntity("scene_color").setTouchArea(new Rectangle(0.0F, 0.0F, getWorldWidth(), getWorldHeight()));
        findEntity("scene_color").addListener(new HandHintListener(this));
        //纸
        findEntity("paper").setVisibility(Entity.INVISIBLE);

        findEntity("paper").setZOrder(PAPER_LAYER);
        // The paper's current center is stored as its user data before any stage moves it.
        findEntity("paper").setUserData((Object) findEntity("paper").getCenterPosition());
        findEntity("teach").setZOrder(TEACH_LAYER);

        // The color_order entities stay hidden; only their count and their numbered names are
        // used, as the number of pieces and as slot and attachment names.
        EntityList<SpineAnimationEntity> defaultOrder = findEntities("color_order", 1);
        defaultOrder.each(Entity::hide);
        siteEntities = findEntities("site", 1);
        siteEntities.each(Entity::hide);
        siteEntities.eachWith(Entity::setZOrder, SITE_LAYER);
        lightEntities = findEntities("light", 1);
        lightEntities.each(Entity::hide);
        lightEntities.eachWith(SpineAnimationEntity::setZOrder, LIGHT_LAYER);

        // dragOrder is copied from the range before any shuffle, so it keeps sorted order while
        // only dragIndex is shuffled; both lists are reversed for descend.
        List<Integer> dragIndex = CollectionUtil.range(1, defaultOrder.size(), true);
        dragOrder.addAll(dragIndex);
        if (order.equals(DESCEND)) {
            Collections.reverse(dragIndex);
            Collections.reverse(dragOrder);
        }
        // For example, if the range is [1, 2, 3] and order is descend, dragOrder and dragIndex
        // both become [3, 2, 1], and dragIndex is then shuffled, perhaps to [2, 3, 1].
        ListShuffler.shuffle(dragIndex, dragIndex.size());

        if (DebugConfig.enabled) {
            for (int i = 0; i < dragIndex.size(); i++) {
                Gdx.app.log("MathColorOrderWorld", dragIndex.get(i) + "");
            }
        }
        // Piece i takes slot color_order(i+1) but the attachment of the shuffled number, and keeps
        // that number as user data; with dragIndex [2, 3, 1], create_drag_1 sits in slot
        // color_order1, shows color_order2 and holds 2.
        for (int i = 0; i < defaultOrder.size(); i++) {
            DragEntityBuilder builder = new DragEntityBuilder();
            builder.setId("create_drag_" + (i + 1));
            builder.setSlot("color_order" + (i + 1));
            builder.setAttachment("color_order" + dragIndex.get(i));
            builder.setType(BaseAttachmentEntity.EntityType.attachment.name());
            // The piece is the shared drag skeleton showing the art of its colour number
            builder.setSpineName("bone_drag");
            builder.setSound(SoundEffects.DRAG.getPath());
            BaseAttachmentEntity dragEntity = BaseAttachmentEntity.create(builder).addToWorld(this);
            // Each piece gets two listeners: one records answers into hintController, and one
            // handles the hand hint.
            dragEntity.addListener(new AnswerRecordingListener(hintController));
            dragEntity.addListener(new HandHintListener(this));
            dragEntity.setUserData(dragIndex.get(i));
            // The sorting stage (DragSortController) reads the number as the piece's tag
            dragEntity.setTag(dragIndex.get(i));
            dragEntity.setSlotImage("attachment", asset.getRegion("piece" + dragIndex.get(i)));
            dragEntity.setZOrder(DRAG_LAYER);
            dragEntities.add(dragEntity);
        }
        // Called only after every drag piece has been added to dragEntities.
        afterInit();

    }

    /**
     * Finds, by linear search, the drag piece whose user data equals value, and returns null when
     * none matches; every piece's user data must be an Integer for the cast to succeed.
     */
    private BaseAttachmentEntity getDragEntity(int value) {
        for (BaseAttachmentEntity dragEntity : dragEntities) {
            if ((int) dragEntity.getUserData() == value) {
                return dragEntity;
            }
        }
        return null;
    }

    /**
     * The learner may touch the scene from now on.
     */
    private void enableInteraction() {
        startInteraction();
    }

    /**
     * Starts the queued stages unless one runs already (setStages starts them itself).
     */
    private void startStages() {
        if (getCurrentStage() == null) {
            nextStage();
        }
    }

    /**
     * Plays the voices, then runs the task.
     */
    private void playVoice(com.obmebex.gdx.media.MediaAction voices, Runnable onComplete) {
        playWithCallback(voices, onComplete);
    }

    /**
     * Where a slot of scene_color stands in the world: the centre of its box, or its bone.
     */
    private com.badlogic.gdx.math.Vector2 slotCenter(Slot slot) {
        return ((SpineAnimationEntity) findEntity("scene_color")).getSlotCenter(slot.getData().getName());
    }

    @Override
    public void playHints() throws Exception {
        // Repeats with the arguments 2.0 and 5.0. On the tap stage, every bb target gets a tap
        // hint; on the sort stage, one drag hint per position is scheduled.
        super.runRepeated(new Runnable() {
            @Override
            public void run() {
                if (MathColorOrderWorld.this.getCurrentStage() instanceof HeartChallenge) {
                    for (Slot heart : ((SpineAnimationEntity) findEntity("scene_color")).findSlots("bb", 1)) {
                        showTapHint(slotCenter(heart));
                    }
                } else if (getCurrentStage() instanceof DragSortController) {
                    // Position i is hinted after i seconds, moving the piece numbered dragOrder[i]
                    // to site i+1. With descend and three pieces, piece 3 goes to site1 at once,
                    // piece 2 to site2 after one second, and piece 1 to site3 after two.
                    for (int i = 0; i < dragOrder.size(); i++) {
                        int value = (int) dragOrder.get(i);
                        // Copied into an effectively final local because the delayed Runnable
                        // cannot capture the changing loop variable.
                        int finalI = i + 1;
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDragHint(getDragEntity(value).getPosition(),
                                        findEntity("site" + finalI).getCenterPosition());
                            }
                        },
                                i * 1.0f);
                    }
                }
            }
        }, 2.0F, 5.0F);
    }

}

/*
 * Runs a drag-and-drop game in which food items read from the object_data table are placed on
 * matching shadows on a pyramid, one food type per round. init builds every item and its shadow,
 * then picks the first group. createHintEntity queues the intro tasks, which fly the current
 * type's fixed items onto the pyramid and open the selection popup. onDragEnd scores each drop
 * and, when a group is done, chains the popup out, the choice of the next group and, for a new
 * type, that type's intro. allDrags, currentGroup, currentType and previousType are shared by all
 * these steps, and each item's state tells whether it has been placed.
 */
package com.obmebex.ai.english.game.vegetable.put.pyramid;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.logic.drag.action.DragRejectAction;
import com.obmebex.ai.english.framework.interaction.drag.action.DragReturnAction;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.util.AccuracyRecorder;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.node.factory.AttachmentEntityBuilder;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.core.base.action.flow.ConditionalAction;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.action.spine.AnimationActions;
import engine.core.base.action.task.TaskAction;
import engine.framework.base.function.EntityAction;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import engine.core.base.tween.motion.FadeTween;
import engine.gdx.core.tween.action.move.MoveTween;

import java.util.ArrayList;
import java.util.List;

public class VegetablePutPyramidWorld extends BaseAiEnglishGameWorld<VegetablePutPyramidGame, VegetablePutPyramidAsset> implements ClickHandler {

    /**
     * Marks an item already on the pyramid. Fixed items start with it and a correct drop sets it;
     * allSettled and pickTargetType treat it as done.
     */
    private final static int STATE_ACTIVE = 1;
    /**
     * Marks a selection item that is still waiting to be placed.
     */
    private final static int STATE_SETTLED = 2;
    private final static int TOP_LAYER = 100;
    private final static int STATE_NONE = 0;
    /**
     * Size of every round's group: up to two right answers, with copied distractors filling the
     * rest.
     */
    private final static int MAX_DRAG_COUNT = 4;

    // 所有拖拽物的集合
    private EntityList<BaseDraggableSpineEntity> allDrags;
    // 当前已生成的拖拽物
    private EntityList<BaseDraggableSpineEntity> currentGroup;
    // 已摆放物阴影
    private EntityList<SpriteEntity> shadows;
    // 当前回合是否犯错
    private AccuracyRecorder answerState;
    /**
     * Shared with each selection item's AnswerRecordingListener. It is resumed when a new group is
     * picked, paused once the popup is back, and cancelled when the ValueTask finishes.
     */
    private InstructionHint stageHelper;
    // 当前类型
    private String currentType;
    // 上一类型
    private String previousType;
    // 所有的类型
    private List<String> typeList;

    /**
     * Both conditions are read when their action runs, not when it is built. Both are false until
     * the first round change, because previousType starts null.
     */
    private Condition correctCondition;
    private Condition wrongCondition;

    public VegetablePutPyramidWorld(VegetablePutPyramidAsset asset) {
        super(asset);
        allDrags = new EntityList<>();
        currentGroup = new EntityList<>();
        shadows = new EntityList<>();
        answerState = new AccuracyRecorder();
        typeList = new ArrayList<>();
        assets = asset;
    }

    // The asset of the game, with its object table and its food atlas
    private final VegetablePutPyramidAsset assets;

    /**
     * 注册引导流程
     */
    private void createHintEntity() {
        // Tasks run in this order. The list is built here, so getDragsOfType and getShadowsOfType
        // see currentType as init left it, the first round's type, which must already be set.
        registerTasks(
                // 1. 播放用餐车
                new HandHintTask(this)
                        .setHint(getInstruction("introduce")),
                new SpineAnimationPlayer(this, "background")
                        .setAnimationName(SoundEffects.BACKGROUND_IN),

                new SpineAnimationPlayer(this, "trolley")
                        .setAnimationName(SoundEffects.TROLLEY_IN),

                new SpineAnimationPlayer(this, "pyramid")
                        .setAnimationName(SoundEffects.PYRAMID_IN),

                // 2. 把这一类型的非选择项食物移到金字塔上
                new HandHintTask(this)
                        .setHint(getInstruction("put1")),

                new EntityTweenSequence<>(this, drag -> {
                    // Sends each fixed item of the current type to the pyramid bone named att plus
                    // its id, the bone a shadow would use for that id; starts are 0.05 apart.
                    ItemData item = (ItemData) ((BaseDraggableSpineEntity) drag).getData();
                    SpineAnimationEntity select = (SpineAnimationEntity) findEntity("pyramid");
                    Bone bone = select.getBone("att" + item.id);
                    Vector2 position = bone.localToWorld(new Vector2()).add(select.getX(), select.getY());

                    return new MoveTween(position, 0.5f).target(drag);
                }, 0.05f, getDragsOfType(currentType))
                        .setSound(SoundEffects.ITEMS_FLY),
                new VoiceTask(this)
                        .addWaitEvents("voice_finish"),

                // 显示这一类型食物的阴影
                new EntityTweenSequence<>(this, (TweenFactory) new FadeTween(0, 0.35f).asFactory(), 0.05f, getShadowsOfType(currentType))
                        .setSound(SoundEffects.POP_IN),
                new VoiceTask(this)
                        .addWaitEvents("voice_finish"),
                // 3. 当前组的拖拽物跟随弹窗上的选择位
                new GameStage() {
                    // Pins the group to the popup's select bones before the popup opens, then
                    // advances at once, since this stage has nothing to wait for.
                    @Override
                    public void execute() {
                        buildTimelineCopy(currentGroup);
                        VegetablePutPyramidWorld.this.nextTask();
                    }
                },

                // 4.弹出弹窗
                new SpineSequence(this, "select_in", 0, (SpineAnimationEntity) findEntity("pyramid"))
                        .setSound(SoundEffects.POP_IN),

                // 5.第一个提示引导手
                new ValueTask() {
                    @Override
                    public void onFinish() {
                        stageHelper.cancel();
                        super.onFinish();
                    }

                    // Marks the start of play: pending actions are cleared and each group item's
                    // state saved; on TV the group that init disabled is enabled here.
                    @Override
                    public void onActivate() {
                        super.onActivate();

                        buildTimeline(currentGroup);

                        if (LaunchConfig.launchType == LaunchType.TV) {
                            for (Entity drag : currentGroup) {
                                drag.setEnabled(true);
                            }
                        }
                    }
                },
                new VoiceTask(this)
                        .addWaitEvents("voice_finish"),
                // 6.播放弹窗动画
                new HandHintTask(this) {
                    // Stops the step4 animation that onStart played, so it does not keep running
                    // into the final hint.
                    @Override
                    public void onFinish() {
                        ((SpineAnimationEntity) VegetablePutPyramidWorld.this.findEntity("pyramid")).stop();
                        super.onFinish();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        ((SpineAnimationEntity) VegetablePutPyramidWorld.this.findEntity("pyramid")).playMain("step4", false);

                    }
                }
                        .setHint(getInstruction("teach4"))
                        .setPersistent(),
                new HandHintTask(this)
                        .setHint(getInstruction("complete"))
                        .setPersistent()
        );
    }

    /**
     * Pins each unplaced item of group to the popup bone select1 to select4 by its index and sets
     * its visibility to 0. Items in STATE_ACTIVE are skipped, so food already placed stays on its
     * shadow. Example: if item 0 is placed, items 1 to 3 follow select2, select3 and select4.
     */
    private void buildTimelineCopy(List<BaseDraggableSpineEntity> group) {
        for (int i = 0; i < group.size(); i++) {
            List<BaseDraggableSpineEntity> drags = group;

            if (drags.get(i).getState() == STATE_ACTIVE) {
                continue;
            }

            SpineAnimationEntity select = (SpineAnimationEntity) findEntity("pyramid");
            String attName = "select" + (i + 1);
            Bone selectBone = select.getBone(attName);

            drags.get(i).addComponent(new EntityFollower(selectBone, com.obmebex.gdx.entity.EntityAccessor.XY));
            drags.get(i).setVisibility(Entity.VISIBLE);
        }
    }

    /**
     * 根据食物的类型，确定返回这一“类型”的所有非选择项拖拽物。
     */
    private List<BaseDraggableSpineEntity> getDragsOfType(String type) {
        // Result keeps allDrags order, so the intro tweens start in table row order; copies made
        // by pickTargetType are never returned because they are not in allDrags.
        List<BaseDraggableSpineEntity> drags = new ArrayList<>();
        for (BaseDraggableSpineEntity d : allDrags) {
            ItemData item = (ItemData) d.getData();
            if (item.type.equals(type) && !item.selectItem) {
                drags.add(d);
            }
        }
        return drags;
    }

    /**
     * 根据食物的类型，确定返回这一“类型”的所有阴影。
     */
    private List<SpriteEntity> getShadowsOfType(String type) {
        // Shadows are matched through the ItemData that init set as each shadow's tag.
        List<SpriteEntity> list = new ArrayList<>();
        for (SpriteEntity s : shadows) {
            ItemData item = (ItemData) s.getTag();
            if (item.type.equals(type)) {
                list.add(s);
            }
        }
        return list;
    }

    @Override
    public void onEnter() {
        super.onEnter();

        createHintEntity();
    }

    @Override
    protected void triggerIdleHint() {
        // Only the first group item that owns a shadow gets the hand hint; copies without a shadow
        // are passed over, and if none has one only the base hint runs.
        super.triggerIdleHint();

        // 如果很久都没有操作，则显示一个拖拽物放到对应阴影处的引导手
        for (BaseDraggableSpineEntity drag : currentGroup) {
            SpriteEntity shadow = (SpriteEntity) drag.getTag();
            if (shadow != null) {
                hintEntity.bindWith(
                        EntityBinder.of(drag),
                        EntityBinder.of(shadow));
                break;
            }
        }
    }

    @Override
    public void onReady() {
        // Scheduled with both timing arguments 2, it acts only while the current task is a
        // ValueTask, i.e. while the group is being dragged. It refreshes the hint of every item
        // that owns a shadow.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (!(getCurrentTask() instanceof ValueTask)) {
                    return;
                }
                if (currentGroup == null) {
                    return;
                }
                for (BaseDraggableSpineEntity drag : currentGroup) {
                    SpriteEntity shadow = (SpriteEntity) drag.getTag();
                    if (shadow != null) {
                        updateDragHint(drag, shadow);
                    }
                }
            }
        }, 2, 2);
    }

    @Override
    public void init() {
        super.init();

        // Created before the items, because each selection item's listener is given it.
        stageHelper = new InstructionHint(this);

        // 解析数据
        for (int i = 0; i < assets.getTable("object_data").getRows().size(); i++) {
            DataRow row = (DataRow) assets.getTable("object_data").getRows().get(i);
            // Name is parsed as a float and then cast, so a cell such as 7.0 gives id 7; a
            // non-numeric cell throws.
            int id = (int) Float.parseFloat(row.getValue("Name"));
            String voc = row.getValue("Vocabulary");
            boolean selection = Boolean.parseBoolean(row.getValue("Selection"));
            String type = row.getValue("Type");

            ItemData data = new ItemData(id, voc, selection, type);

            // typeList keeps types in first-seen row order, and that order drives the step, teach
            // and put numbering in onDragEnd.
            if (!typeList.contains(type)){
                typeList.add(type);
            }

            // 创建
            AttachmentEntityBuilder eb = new AttachmentEntityBuilder();
            eb.setName("create_drag_" + id);
            eb.setParent("pyramid");
            eb.setBone("bone_drag");
            eb.setType(BaseAttachmentEntity.EntityType.drag.name());
            eb.setSound(SoundEffects.DRAG.getName());
            eb.setVocabulary(voc);

            BaseDraggableSpineEntity drag = (BaseDraggableSpineEntity) BaseAttachmentEntity.create(eb).addToWorld(this);
            drag.setAttachmentRegion("attachment", "attachment", assets.getAtlas("objects").findRegion("object" + id), true);
            drag.setData(data);
            // Selection items start unplaced; fixed items start as already placed, so they never
            // block allSettled.
            drag.setState(selection ? STATE_SETTLED : STATE_ACTIVE);
            // Row i gets its shadow at z 2i+1 and its item at 2i+2. For example, row 0 uses 1 and
            // 2 and row 1 uses 3 and 4, so each item draws just above its own shadow.
            drag.setZOrder(i * 2 + 1 + 1);

            if (selection) {
                // 创建阴影
                TextureAtlas.AtlasRegion shadowImage = assets.getAtlas("objects").findRegion("shadow" + id);
                shadowImage.flip(false, true);

                SpriteEntity shadow = new SpriteEntity(shadowImage);
                Bone bone = ((SpineAnimationEntity) findEntity("pyramid")).getBone("att" + id);
                shadow.setAlignedPosition(bone.localToWorld(new Vector2()).add(findEntity("pyramid").getX(), findEntity("pyramid").getY()));
                shadow.setVisibility(Entity.INVISIBLE);
                shadow.setTag(data);
                shadow.setZOrder(i * 2 + 1);

                addEntity(shadow);
                shadows.add(shadow);
                // 拖拽物记录对应的阴影
                drag.setTag(shadow);
                drag.addComponent(new AnswerRecordingListener(stageHelper));

                drag.addComponent(new HandHintListener(this));
            } else {
                // 初始拖拽物放在“用餐车”上
                drag.setPosition(((SpineAnimationEntity) findEntity("trolley")).getBone("bone32").localToWorld(new Vector2()).add(findEntity("trolley").getX(), findEntity("trolley").getY()));
                drag.setEnabled(false);
            }

            allDrags.add(drag);
        }

        findEntity("trolley").setVisibility(Entity.INVISIBLE);
        findEntity("pyramid").setVisibility(Entity.INVISIBLE);

        int width13 = ((SpineAnimationEntity) findEntity("pyramid")).indexOfSlot("att13");
        ((SpineAnimationEntity) findEntity("pyramid")).setSlotOrder(
                new AnimationFrame(0, 0, width13),
                new AnimationFrame(100, width13)
        );

        correctCondition = () -> {
            if (currentType != null && previousType != null) {
                return currentType.equals(previousType);
            }
            return false;
        };

        wrongCondition = () -> {
            if (currentType != null && previousType != null) {
                return !currentType.equals(previousType);
            }
            return false;
        };


        // Picks the first group; pickTargetType throws IllegalStateException if the table has no
        // selection item.
        currentGroup.clear();
        // 获取两个正确答案，2个干扰答案
        currentType = pickTargetType(currentGroup);

        if (LaunchConfig.launchType == LaunchType.TV) {
            for (Entity drag : currentGroup) {
                drag.setEnabled(false);
            }

            // Returns a fresh copy on each call, so focus follows currentGroup after it is
            // refilled in onDragEnd.
            RoundTVIM round = new RoundTVIM(this) {

                @Override
                public EntityList<Entity> getFocusableEntities() {
                    return new EntityList<>(VegetablePutPyramidWorld.this.currentGroup);
                }
            };

            // Each shadow lists every item of allDrags as a source; copied distractors are not in
            // allDrags.
            for (SpriteEntity shadow : shadows) {
                round.addTarget(shadow, allDrags);
            }
            round.setTargets(shadows);

            round.setFocusScale(2);
            round.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            setManager(TVIMKey.class, round);

            TvEntityManager.TvFocusConfig config = new RoundTVIM.RoundFocusConfig();
            config.startOffset = 0;
            config.endOffset = 3;
            round.focusConfig = config;
        }
    }

    /**
     * Clears pending actions and saves each group item's state. It runs only once the popup is in
     * place, so the saved state is taken while items follow the select bones.
     */
    private void buildTimeline(List<BaseDraggableSpineEntity> group) {
        for (int i = 0; i < group.size(); i++) {
            group.get(i).clearActions();
            group.get(i).saveOriginalState();
        }
    }

    @Override
    public void onEntityClick(Entity entity) {
        // Collects all feedback for this drop; every branch ends it with createEndAction.
        AnimationSequence as = new AnimationSequence();

        SpriteEntity shadow = (SpriteEntity) entity.getTag();
        BaseDraggableSpineEntity drag = (BaseDraggableSpineEntity) entity;
        ItemData item = (ItemData) drag.getData();

        // A drop counts only if the item owns a shadow, overlaps it and is of currentType. Copies
        // from pickTargetType carry another type, so they never pass.
        if (shadow != null && shadow.overlaps(entity) && item.type.equals(currentType)) {
            // 命中正确答案
            answerState.recordCorrect(); // 设置正确
            reportCorrect(item.vocabulary);
            Vector2 position = shadow.getAnchorPosition();

            entity.setEnabled(false);
            // State is set before allSettled runs, so this item already counts as placed.
            entity.setState(STATE_ACTIVE);

            // 播放食物的发音
            as.join(Audio.of(new WordMusicBuilder(item.vocabulary).build(GameWords)));
            // 将食物移到阴影位置
            as.then(new DragReturnAction(drag).setTarget(position).withSound(SoundEffects.PLACE_CORRECT.toAction(GameWords)));
            as.call(() -> shadow.setVisible(false));  // 去掉阴影

            // 检查当前类型是否全部摆放完成
            if (allSettled(currentGroup, currentType)) {
                // 检查全部拖拽物
                if (allSettled(allDrags, null)) {
                    // 全部完成
                    onAllCompleted();
                    // 过关弹窗

                    as.call(new Runnable() {
                        @Override
                        public void run() {
                            // Moves on to the final, persistent complete hint.
                            nextTask();
                        }
                    });
                } else {
                    // 这一轮完成了，开始下一轮

                    as.call(new Runnable() {
                        // The old group, unplaced copies included, is pinned to the select bones
                        // again so it leaves with select_out.
                        @Override
                        public void run() {
                            // 禁用当前组，并让拖拽物跟随弹窗的选择位
                            for (Entity drag : currentGroup) {
                                drag.setEnabled(false);
                            }
                            buildTimelineCopy(currentGroup);

                        }
                    });

                    as.then(SoundEffects.POP_OUT.toAction(GameWords));

                    as.then(AnimationActions.play((SpineAnimationEntity) this.findEntity("pyramid"),"select_out"));


                    // Runs after select_out. previousType is saved before the new pick so the
                    // conditions compare the old and new type; the new group stays disabled until
                    // select_in ends.
                    as.call(new Runnable() {
                        @Override
                        public void run() {
                            // 清空动画
                            buildTimeline(currentGroup);
                            currentGroup.clear();
                            previousType = currentType;
                            currentType = pickTargetType(currentGroup);
                            if (!currentType.equals(previousType)) {
                                stageHelper.sound = getInstruction("put" + (typeList.indexOf(previousType)+2));
                            }
                            // 禁用新一组拖拽物
                            currentGroup.apply((EntityAction<BaseDraggableSpineEntity>) (Entity::disable));
                            buildTimelineCopy(currentGroup);

                            stageHelper.resume();
                        }
                    });

                    // Same type again, as when a type has more than two selection items: only a
                    // short pause before the popup returns.
                    as.then(new ConditionalAction(correctCondition, new DelayAction(0.3f)));

                    as.run(new VoiceTask(this)
                            .addWaitEvents("voice_finish"));

                    // The names and lists in the steps below are computed now, while currentType
                    // still holds the finished type, so index+1 in typeList is the next type.
                    // Example: finishing entry 0 builds step1, teach1, put2 and entry 1's items
                    // and shadows. If the finished type is the last entry, that entry's items and
                    // shadows are used instead.
                    as.join(new ConditionalAction(wrongCondition, ((ActionGroup) new ActionGroup()
                            .run(new Runnable() {
                                @Override
                                public void run() {
                                    findEntity("pyramid").setVisible(true);

                                }
                            }))
                            .then(AnimationActions.playSequence((SpineAnimationEntity) findEntity("pyramid"), "step" + (typeList.indexOf(currentType)+1)))
                                    ));

                    as.then(new ConditionalAction(wrongCondition,
                            Audio.of(getInstruction("teach" + (typeList.indexOf(currentType)+1))))
                    );


                    as.then(new ConditionalAction(wrongCondition,
                            new TaskAction(
                                    new EntityTweenSequence<>(this, target -> {
                                        ItemData item1 = (ItemData) ((BaseDraggableSpineEntity) target).getData();
                                        SpineAnimationEntity select = (SpineAnimationEntity) findEntity("pyramid");
                                        Bone bone = select.getBone("att" + item1.id);
                                        Vector2 position1 = bone.localToWorld(new Vector2()).add(select.getX(), select.getY());

                                        return new MoveTween(position1, 0.5f).target(target);
                                    }, 0.05f, getDragsOfType(typeList.get(Math.min(typeList.indexOf(currentType)+1, typeList.size()-1))))
                            .setSound(SoundEffects.ITEMS_FLY)
                            )));

                    // 显示下一类型食物的阴影
                    as.then(new ConditionalAction(wrongCondition,
                                    new TaskAction(
                            new EntityTweenSequence<>(this, (TweenFactory) new FadeTween(0, 0.35f).asFactory(), 0.05f, getShadowsOfType(typeList.get(Math.min(typeList.indexOf(currentType)+1, typeList.size()-1))))
                            .setSound(SoundEffects.POP_IN))));


                    // stageHelper.sound is set after the new pick, and only when the type changes.
                    as.then(new ConditionalAction(wrongCondition,Audio.of(getInstruction("put" + (typeList.indexOf(currentType)+2)))));


                    as.then(SoundEffects.POP_IN.toAction(GameWords));

                    as.then(AnimationActions.play((SpineAnimationEntity) this.findEntity("pyramid"),"select_in"));

                    // After select_in: the hint is paused, the new group's state is saved at the
                    // select bones, and then the group is enabled.
                    as.call(new Runnable() {
                        @Override
                        public void run() {
                            // 暂停提示
                            stageHelper.pause();
                            buildTimeline(currentGroup);
                            currentGroup.apply((EntityAction<BaseDraggableSpineEntity>) (Entity::enable));
                        }
                    });

                }
            }
        } else if (isOutsideBounds(drag)) {
            as.then(SoundEffects.BOUNCE_BACK.toAction(GameWords));
            as.join(drag.createReturnAction(0.1f, null));
        } else {
            // 记录此次摆放错误
            answerState.recordWrong();

            reportWrong(item.vocabulary);
            // 拖拽物弹回，并播放音效
            as.join(Audio.of(AiEffects.WRONG.getSound(GameWords)));
            as.then(new DragRejectAction(drag).withSound(SoundEffects.BOUNCE_BACK.toAction(GameWords)));

        }


        as.run(createEndAction());
    }

    /**
     * 选出下一个目标类型，并为当前组准备2个正确答案和干扰项
     */
    private String pickTargetType(EntityList<BaseDraggableSpineEntity> group) {
        String target = null;

        // 1. 找到第一个还没摆放的可选食物，来确定目标类型
        for (BaseDraggableSpineEntity d : allDrags) {
            ItemData item = (ItemData) d.getData();
            if (item.selectItem) {
                if (d.getState() == STATE_ACTIVE) {
                    continue;
                }
                target = item.type;
                break;
            }
        }

        // Reached when every selection item is placed; callers must only ask for a new group while
        // one remains.
        if (target == null) {
            throw new IllegalStateException("All drags are settled");
        }

        // 2. 准备2个正确答案
        for (BaseDraggableSpineEntity d : allDrags) {
            ItemData item = (ItemData) d.getData();

            if (!item.type.equals(target) || !item.selectItem) {
                continue;
            }
            if (d.getState() == STATE_ACTIVE) {
                continue;
            }

            group.add(d);
            // At most two right answers per group; fewer are taken when fewer remain.
            if (group.size() >= 2) {
                break;
            }
        }

        // 3. 准备干扰项
        // 3.1 找到其它item，用来填充group
        List<BaseDraggableSpineEntity> others = new ArrayList<BaseDraggableSpineEntity>();
        for (BaseDraggableSpineEntity d : allDrags) {
            ItemData item = (ItemData) d.getData();
            // Distractor sources include both fixed and selection items of every other type.
            if (!item.type.equals(target)) {
                others.add(d);
            }
        }
        // 3.2 随机排序，这样不至于每次玩都是一样的物品
        RandomUtil.shuffle(others);
        // 3.3 复制干扰项，直到group中有4个
        for (int i = 0; group.size() < MAX_DRAG_COUNT; i++) {
            // The copy is built from the source's creation values and gets a separate ItemData; it
            // is not added to allDrags and is given neither a state nor a shadow.
            BaseDraggableSpineEntity e = (BaseDraggableSpineEntity) BaseAttachmentEntity.create(others.get(i).getEntityCreationValue()).addToWorld(this);
            try {
                ItemData item = (ItemData) ((ItemData) others.get(i).getData()).clone();

                e.setAttachmentRegion("attachment", "attachment", assets.getAtlas("objects").findRegion("object" + item.id), true);
                e.setData(item);

                group.add(e);


            } catch (CloneNotSupportedException e1) {
                e1.printStackTrace();
            }
        }

        // 群组随机排序，避免每次都一样
        RandomUtil.shuffle(group);

        return target;
    }

    /**
     * 检查是否全部摆放完成；type为null时检查所有拖拽物
     */
    private boolean allSettled(List<BaseDraggableSpineEntity> drags, String type) {
        // With a type, items of other types are ignored; with null, every item must be
        // STATE_ACTIVE. An empty list returns true.
        for (BaseDraggableSpineEntity d : drags) {
            ItemData item = (ItemData) d.getData();
            if (type != null) {
                if (item.type.equals(type) && d.getState() != STATE_ACTIVE) {
                    return false;
                }
            } else {
                if (d.getState() != STATE_ACTIVE) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查是否拖拽到金字塔区域外
     */
    private boolean isOutsideBounds(BaseDraggableSpineEntity drag) {
        SpineAnimationEntity bounds = (SpineAnimationEntity) findEntity("pyramid");
        // Tests the two values returned by addScaleBounce against the pyramid's bb1 bounding box.
        return !bounds.containsPoint("bb1", drag.addScaleBounce()[0], drag.addScaleBounce()[1]);
    }


    /**
     * Row data, set as each item's data and each shadow's tag. clone is Object.clone, a
     * field-by-field copy, which pickTargetType uses to give each distractor its own object.
     */
    private class ItemData implements Cloneable {
        int id;
        String vocabulary;
        boolean selectItem;
        String type;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Equality and hashCode both use all four fields, so two objects built from the same row
         * match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ItemData itemData = (ItemData) o;

            if (id != itemData.id) return false;
            if (selectItem != itemData.selectItem) return false;
            if (!vocabulary.equals(itemData.vocabulary)) return false;
            return type.equals(itemData.type);
        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + (selectItem ? 1 : 0);
            result = 31 * result + vocabulary.hashCode();
            result = 31 * result + type.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "id=" + id +
                    ", isSelectItem=" + selectItem +
                    ", vocabulary='" + vocabulary + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        /**
         * Private, yet still callable from the enclosing world, where init builds one per table
         * row.
         */
        private ItemData(int id, String vocabulary, boolean isSelectItem, String type) {
            this.id = id;
            this.vocabulary = vocabulary;
            this.selectItem = isSelectItem;
            this.type = type;
        }
    }
}

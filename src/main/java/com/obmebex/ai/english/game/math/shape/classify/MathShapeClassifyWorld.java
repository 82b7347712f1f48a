/*
 * Runs a two-round shape sorting game in which eight draggable items must each be dropped onto
 * whichever of two boxes has the number stored in that item's asset attributes. init builds the
 * items and boxes for round 1. onStart then queues a fixed task list: transition, boxes and items
 * appear, spoken instructions, a ValueTask that waits while the player drags, narration naming
 * each box, items sent home, and boxes out. A stage then loads round 2 data into the same entities
 * and the cycle repeats, ending with a completion instruction. onDrop grades every drop, animates
 * the result and calls nextTask once EntityFilters.allCorrect accepts all items. The round field
 * is shared by all of these steps and picks the asset names, box attachments and name strings that
 * are read.
 */
package com.obmebex.ai.english.game.math.shape.classify;

import aurelienribon.tweenengine.Timeline;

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
import com.obmebex.ai.english.framework.core.base.action.SpineMoveAction;
import com.obmebex.ai.english.framework.logic.common.action.SpineReturnAction;
import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.logic.base.callback.MazePuzzleCallback;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.hint2.HandHintListener;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.framework.util.AccuracyRecorder;
import com.obmebex.ai.english.framework.util.EntityFilters;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import engine.foundation.common.text.format.StringFormatter;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;
import engine.kit.gdx.tween.base.EntityTween;
import engine.kit.gdx.tween.impl.MoveTween;
import engine.kit.gdx.tween.impl.ScaleTween;
import engine.kit.gdx.tween.impl.ShowTweenBuilder;
import engine.kit.gdx.tween.impl.TweenGroup;

import java.util.ArrayList;
import java.util.List;

public class MathShapeClassifyWorld extends BaseAiEnglishGameWorld<MathShapeClassifyGame, MathShapeClassifyAsset> implements ClickHandler, MazePuzzleCallback {

    // 容器个数
    private static final int boxCount = 2;
    // box宽度
    private static final int boxWidth = 10;
    // box高度
    private static final int boxHeight = 100;
    // 拖拽物体个数
    private static final int dragCount = 8;
    // 拖拽zorder
    private static final int dragBaseDepth = 12;
    // 匹配列表
    private List<BaseAttachmentEntity> dragEntities = new ArrayList<>();
    /**
     * Filled in creation order by init; each box's data is its 1-based number as a String ("1" or
     * "2"), which is parsed and compared with BoxPlacement.boxIndex and used to index the
     * box_<round>_names list.
     */
    private List<BaseAttachmentEntity> boxEntities = new ArrayList<>();
    // 提示控制器
    private InstructionHint dragController;
    /**
     * Static, so its value is kept across world instances; scheduleHint uses its parity to pick
     * the box each hint points at and increments it on every tick.
     */
    private static int turnCount = 1;
    // tv placeholder
    private PlaceholderEntity tvPlaceholder;
    // 答题记录
    private AccuracyRecorder answerTracker = new AccuracyRecorder();
    // 轮次
    private int round = 1;

    public MathShapeClassifyWorld(MathShapeClassifyAsset asset) {
        super(asset);
    }

    /**
     * Tasks run in the order added; each advances when it completes or when nextTask is called,
     * and onDrop's nextTask call is what ends each drag phase. The second half repeats the first,
     * except that the round-change stage does the setup init did, and the second drag task does
     * not enable TV input.
     */
    private void buildTasks() {
        addTasks(new SpineAnimationPlayer(this, "scene_transition").withSounds(SoundEffects.transitionStart, SoundEffects.transitionEnd),
                new SpineSequence(this, "in", 0.0f, boxEntities).withSound(SoundEffects.boxIn),
                new EntityTweenSequence(this, (EntityTween) new ShowTweenBuilder(0.0f, 0.3f).build(), 0.05f, dragEntities).withSound(SoundEffects.itemMove),
                new HandHintTask(this).addTarget(getInstruction("start")).setPersistent(),
                new HandHintTask(this) {
                    @Override
                    public void prepare() {
                        // 录音
                        AudioSequence seq = new AudioSequence();
                        // For round 1 the key is "box_1_names"; the comma-separated string holds
                        // one name per box, in box-number order, and each name's instruction is
                        // queued to play in that order.
                        String[] names = MathShapeClassifyWorld.this.asset.getString(StringFormatter.format("box_%s_names", round)).split(",");
                        for (int i = 0; i < names.length; i++) {
                            seq.add(MathShapeClassifyWorld.this.getInstruction(names[i]));
                        }
                        addTarget(seq);
                        super.prepare();
                    }
                }.setHint(dragController),
                new ValueTask() {
                    // Stops the instruction hint when the drag phase ends, so it does not keep
                    // running into the narration stages that follow.
                    @Override
                    public void finish() {
                        dragController.cancel();
                        super.finish();
                    }

                    @Override
                    public void execute() {
                        super.execute();
                        // On TV the items were disabled in init, so remote input cannot drag
                        // anything until this first drag task actually executes.
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            for (Entity dragEntity : dragEntities) {
                                dragEntity.setEnabled(true);
                            }
                        }
                    }
                },
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new GameStage() {
                    @Override
                    public void perform() {
                        // box移动
                        AnimationSequence seq = new AnimationSequence();
                        // For each box, the move sound is appended and the point animation moving
                        // to that box is joined to it, then the box's name is spoken; box data "2"
                        // reads names[1].
                        for (int i = 0; i < boxEntities.size(); ++i) {
                            // 音效
                            seq.append(SoundEffects.boxMove.create(MathShapeClassifyWorld.this.game));
                            // 挪动
                            seq.join(new SpineMoveAction(AnimationNames.point)
                                    .moveTo(boxEntities.get(i).getX(), boxEntities.get(i).getY()));
                            // box音效
                            String[] names = MathShapeClassifyWorld.this.asset.getString(StringFormatter.format("box_%s_names", round)).split(",");
                            seq.append(Audio.create(new MediaAction[]{new WordMusicBuilder(names[Integer.parseInt((String) boxEntities.get(i)
                                    .getData()) - 1]).build(MathShapeClassifyWorld.this.game)}));
                        }
                        // complete() is queued last, so this stage ends only after every box's
                        // move and name have played.
                        seq.call(new Runnable() {
                            @Override
                            public void run() {
                                complete();
                            }
                        });
                        seq.play(MathShapeClassifyWorld.this.getActionRunner());
                    }
                },
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new EntityTweenSequence<BaseDraggableSpineEntity>(this, entity -> {
                    // Three 0.35 s tweens bring each item back to the position, scale and rotation
                    // saved by saveOriginalState, undoing the shrink, move and tilt applied in the
                    // box; items start 0.05 s apart.
                    Timeline timeline = Timeline.createParallel();
                    timeline.push(entity.tweenPosition(entity.getOrgPosition(), 0.35f));
                    // (Entity's tweenRotation tweens the scale and tweenScale the rotation, as
                    // its other callers use them)
                    timeline.push(entity.tweenRotation(entity.getOrgScale(), 0.35f));
                    // 旋转回初始
                    timeline.push(entity.tweenScale(entity.getOrgRotation(), 0.35f));
                    return timeline;
                }, 0.05f, dragEntities).withSound(SoundEffects.itemMove),
                new SpineSequence(this, "out", 0.0f, boxEntities).withSound(SoundEffects.boxOut),
                // 切换题目
                new GameStage() {
                    @Override
                    public void perform() {
                        // 替换容器键值
                        round++;
                        // Only the hint attachment changes, e.g. round 2, i = 0 gives "att_2_1";
                        // the box data strings stay "1" and "2", so box numbers keep their meaning
                        // across rounds.
                        for (int i = 0; i < boxEntities.size(); i++) {
                            boxEntities.get(i).setAttachment("hint", "hint", MathShapeClassifyWorld.this.asset.getRegion(StringFormatter.format("att_%s_%s", round, i + 1)));
                        }

                        // 换题
                        List<JadeAssetInfo> assets = AssetUtil.filterAssets(MathShapeClassifyWorld.this.asset.getAssetInfos(), StringFormatter.format("object_%s_[0-9]+", round));
                        // Needs at least as many object_<round>_N assets as there are items, and
                        // the i-th match goes to the i-th item; items keep the shuffled original
                        // positions saved in init.
                        for (int i = 0; i < dragEntities.size(); i++) {
                            BaseAttachmentEntity entity = dragEntities.get(i);
                            BoxPlacement boxPlacement = new BoxPlacement();
                            String assetName = assets.get(i).Name;
                            JadeAssetInfo assetInfo = AssetUtil.filterAssets(MathShapeClassifyWorld.this.asset.getAssetInfos(), assetName).get(0);
                            // x and y come from the scene entity with the asset's name and are
                            // later added to the box position as the resting offset inside the
                            // box.
                            boxPlacement.x = MathShapeClassifyWorld.this.findEntity(assetName).getX();
                            boxPlacement.y = MathShapeClassifyWorld.this.findEntity(assetName).getY();
                            // Attribute 0 is the 1-based target box number and attribute 1 the
                            // scale the item takes once placed.
                            boxPlacement.boxIndex = Integer.parseInt(assetInfo.Attributes[ 0 ]);
                            boxPlacement.scale = Float.parseFloat(assetInfo.Attributes[ 1 ]);
                            entity.setData(boxPlacement);
                            // Replaces the state 1 that correct drops left from round 1.
                            entity.setState(2);
                            // Re-enables items disabled by correct drops in round 1 (and, on TV,
                            // those never enabled since).
                            entity.setEnabled(true);
                        }
                        // A new RoundTVIM is built with the same bindings as in init and
                        // registered under TVIMKey for the new round.
                        if (LaunchConfig.launchType == LaunchType.TV) {
                            RoundTVIM tvim = new RoundTVIM(MathShapeClassifyWorld.this);
                            for (Entity dragEntity : dragEntities) {
                                tvim.bind(dragEntity, tvPlaceholder, boxEntities);
                            }
                            tvim.setEntities(dragEntities);
                            tvim.setFocusScale(1.0f);
                            tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToSelect);

                            MathShapeClassifyWorld.this.registerManager(TVIMKey.class, tvim);
                        }
                        // Advances at once, since nothing in this stage is animated.
                        MathShapeClassifyWorld.this.nextTask();
                    }
                },
                new SpineSequence(this, "in", 0.0f, boxEntities).withSound(SoundEffects.boxIn),
                new HandHintTask(this).addTarget(AiEffects.nextRound.create(game)).setPersistent(),
                new HandHintTask(this) {
                    @Override
                    public void prepare() {
                        // 录音
                        AudioSequence seq = new AudioSequence();
                        String[] names = MathShapeClassifyWorld.this.asset.getString(StringFormatter.format("box_%s_names", round)).split(",");
                        for (int i = 0; i < names.length; i++) {
                            seq.add(MathShapeClassifyWorld.this.getInstruction(names[i]));
                        }
                        addTarget(seq);
                        super.prepare();
                    }
                }.setHint(dragController),
                new ValueTask() {
                    @Override
                    public void finish() {
                        dragController.cancel();
                        super.finish();
                    }

                    @Override
                    public void execute() {
                        // Unlike the round 1 drag task, nothing is enabled here; the round-change
                        // stage already enabled every item.
                        super.execute();
                    }
                },
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new GameStage() {
                    @Override
                    public void perform() {
                        // box移动
                        AnimationSequence seq = new AnimationSequence();
                        for (int i = 0; i < boxEntities.size(); ++i) {
                            // 音效
                            seq.append(SoundEffects.boxMove.create(MathShapeClassifyWorld.this.game));
                            // 挪动
                            seq.join(new SpineMoveAction(AnimationNames.point)
                                    .moveTo(boxEntities.get(i).getX(), boxEntities.get(i).getY()));
                            // box音效
                            String[] names = MathShapeClassifyWorld.this.asset.getString(StringFormatter.format("box_%s_names", round)).split(",");
                            seq.append(Audio.create(new MediaAction[]{new WordMusicBuilder(names[Integer.parseInt((String) boxEntities.get(i)
                                    .getData()) - 1]).build(MathShapeClassifyWorld.this.game)}));
                        }
                        seq.call(new Runnable() {
                            @Override
                            public void run() {
                                complete();
                            }
                        });
                        seq.play(MathShapeClassifyWorld.this.getActionRunner());
                    }
                },
                new HandHintTask(this).addTarget(getInstruction("complete")).setPersistent());
    }

    @Override
    public void onStart() {
        // The base start runs first; buildTasks then reads dragController and the entity lists
        // that init fills.
        super.onStart();
        buildTasks();
    }

    @Override
    protected void triggerIdleHint() {
        // Besides the base hint, shows a drag from the first item to its numbered box; if no box
        // carries that number, findBoxByIndex returns null and only the base hint runs.
        super.triggerIdleHint();
        Entity boxEntity = findBoxByIndex((BaseDraggableSpineEntity) dragEntities.get(0));
        if (boxEntity != null) {
            hintEntity.showDrag(dragEntities.get(0).getPosition(), boxEntity.getPosition());
        }
    }

    @Override
    public void init() {
        super.init();
        // Created before the items because every item's AnswerRecordingListener takes it.
        dragController = new InstructionHint(this);
        // 创建选项
        List<JadeAssetInfo> assets = AssetUtil.filterAssets(asset.getAssetInfos(), StringFormatter.format("object_%s_[0-9]+", round));
        // Needs at least dragCount (8) assets matching object_1_[0-9]+, or the assets.get(i) call
        // fails.
        for (int i = 0; i < dragCount; i++) {
            String assetName = assets.get(i).Name;
            DragEntityBuilder entityBuilder = new DragEntityBuilder();
            // Items use create_drag_1..8 and select_pos1..8 from the scene, so those names must
            // exist for all eight.
            entityBuilder.setCreateName("create_drag_" + (i + 1));
            entityBuilder.setPositionName("select_pos" + (i + 1));
            // 骨骼名称
            entityBuilder.setBoneName("bone_drag");
            // 对象类型
            entityBuilder.setEntityType(BaseAttachmentEntity.EntityType.drag.name());
            // 修改插槽
            entityBuilder.setSlots(new String[]{"attachment"});
            // 修改附件
            entityBuilder.setAttachments(new String[]{assetName});
            // 点击事件
            entityBuilder.setClickSound(SoundEffects.click.getPath());
            BaseAttachmentEntity dragEntity = BaseAttachmentEntity.create(entityBuilder).addToWorld(this);
            // Steps of two keep each item on its own layer: i = 0 gives 12, i = 7 gives 26.
            dragEntity.setZOrder(dragBaseDepth + i * 2);
            // Each item starts tilted by up to 30 degrees either way; onDragEvent levels it and
            // the return paths restore this saved tilt.
            dragEntity.setRotation(RandomUtil.random(-30.0f, 30.0f));
            // 匹配物体
            BoxPlacement boxPlacement = new BoxPlacement();
            // The attribute lookup takes the first asset whose name matches; the same data is
            // rebuilt per round by the round-change stage.
            JadeAssetInfo assetInfo = AssetUtil.filterAssets(asset.getAssetInfos(), assetName).get(0);
            boxPlacement.x = findEntity(assetName).getX();
            boxPlacement.y = findEntity(assetName).getY();
            boxPlacement.boxIndex = Integer.parseInt(assetInfo.Attributes[ 0 ]);
            boxPlacement.scale = Float.parseFloat(assetInfo.Attributes[ 1 ]);
            dragEntity.setData(boxPlacement);
            ((BaseDraggableSpineEntity) dragEntity).saveOriginalState();
            // 监听
            dragEntity.addListener(new HandHintListener(this));
            // Links drags of this item to dragController, which the drag tasks' finish methods
            // cancel.
            dragEntity.addListener(new AnswerRecordingListener(dragController));
            // TV手势禁止
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, touch dragging stays off until the first ValueTask enables it.
                dragEntity.setEnabled(false);
            }
            // 放入缓存
            dragEntities.add(dragEntity);
        }
        // 打乱排序
        shufflePositions(dragEntities.toArray(new Entity[0]));
        // Saved again after shufflePositions so that returns and the round-end reset go to the
        // shuffled slots, not the select_pos slots from creation.
        for (BaseAttachmentEntity dragEntity : dragEntities) {
            ((BaseDraggableSpineEntity) dragEntity).saveOriginalState();
        }
        // 创建容器
        for (int i = 0; i < boxCount; i++) {
            // Boxes use create_attachment_N and pos_box N, show att_1_N in their hint slot, and
            // carry data "N" for N = 1..2.
            DragEntityBuilder entityBuilder = new DragEntityBuilder();
            entityBuilder.setCreateName("create_attachment_" + (i + 1));
            entityBuilder.setPositionName("pos_box" + (i + 1));
            // 骨骼名称
            entityBuilder.setBoneName("box");
            // 对象类型
            entityBuilder.setEntityType(BaseAttachmentEntity.EntityType.attachment.name());
            // 修改插槽
            entityBuilder.setSlots(new String[]{"hint"});
            // 修改附件
            entityBuilder.setAttachments(new String[]{StringFormatter.format("att_%s_%s", round, i + 1)});
            // 自定义数据
            entityBuilder.setData(String.valueOf(i + 1));
            BaseAttachmentEntity boxEntity = BaseAttachmentEntity.create(entityBuilder).addToWorld(this);
            boxEntity.addKeyframes(10, 100, "att5");
            boxEntities.add(boxEntity);
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            // A centre-stage placeholder with an empty ClickListener is passed to every tvim.bind
            // call along with the boxes.
            tvPlaceholder = new PlaceholderEntity();
            tvPlaceholder.addListener(new ClickListener() {
            });
            tvPlaceholder.setPosition(getStageWidth() / 2, getStageHeight() / 2);
            addEntity(tvPlaceholder);
        }
        // TV设置
        if (LaunchConfig.launchType == LaunchType.TV) {
            // Binds every item to the placeholder and both boxes, with the enter key set to
            // DragToSelect.
            RoundTVIM tvim = new RoundTVIM(this);

            for (Entity dragEntity : dragEntities) {
                tvim.bind(dragEntity, tvPlaceholder, boxEntities);
            }
            tvim.setEntities(dragEntities);
            tvim.setFocusScale(1.0f);
            tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToSelect);

            registerManager(TVIMKey.class, tvim);
        }
    }

    /**
     * 找到相邻box
     */
    private BaseAttachmentEntity findMatchingBox(BaseDraggableSpineEntity entity) {
        // A box counts only if it overlaps the item and its number equals the item's boxIndex;
        // null means either no overlap or only a wrong box overlaps.
        int entityIndex = ((BoxPlacement) entity.getData()).boxIndex;
        for (BaseAttachmentEntity boxEntity : boxEntities) {
            int boxIndex = Integer.parseInt((String) boxEntity.getData());
            // 找到匹配的box
            if (boxEntity.overlaps(entity) && boxIndex == entityIndex) {
                return boxEntity;
            }
        }
        return null;
    }

    @Override
    public void onTouchStatus(Entity entity, int event, float x, float y) {
        // When event equals 1 the item is levelled to 0 degrees; its saved tilt is put back only
        // by the return paths in onDrop.
        if (event == 1) {
            // 拖拽完成重置角度
            entity.setRotation(0.0f);
        }
    }

    @Override
    public void onEntityClick(Entity entity) {
        // Four outcomes: overlapping the right box is correct; touching no box returns the item
        // quietly; a click without a real drag returns it; overlapping only a wrong box is
        // recorded as wrong.
        showLastTouch();
        BaseDraggableSpineEntity dragEntity = (BaseDraggableSpineEntity) entity;
        BaseAttachmentEntity boxEntity = findMatchingBox(dragEntity);

        AnimationSequence sequence = new AnimationSequence();
        String[] shapes = asset.getString(StringFormatter.format("box_%s_names", round)).split(",");
        // shapeName is the name of the item's own target box, so wrong reports name the right
        // answer, not the box dropped on.
        String shapeName = shapes[((BoxPlacement) dragEntity.getData()).boxIndex - 1];
        if (boxEntity != null) {
            // Only the correct and wrong branches touch answerTracker; misses outside the boxes
            // and clicks are not counted.
            answerTracker.recordCorrect();
            // 答对
            reportCorrect(new String[]{shapeName});
            BoxPlacement placement = (BoxPlacement) dragEntity.getData();
            // cpy() keeps the add off the vector from getPosition; e.g. a box at (400, 300) with
            // offset (20, -15) gives (420, 285).
            Vector2 boxPos = boxEntity.getPosition().cpy().add(placement.x, placement.y);
            // 禁用拖拽
            entity.setState(1);
            // State 1 and disabling lock the item in the box; the round-change stage undoes both.
            entity.setEnabled(false);
            String boxName = asset.getString(StringFormatter.format("box_%s_names", round)).split(",")[Integer.parseInt((String) boxEntity.getData()) - 1];
            sequence.join(Audio.create(new MediaAction[]{new WordMusicBuilder(boxName).build(game)}));
            sequence.append(SoundEffects.correct.create(game));
            // The box word is joined to the sequence, the correct sound follows, then scale and
            // move run together over 0.3 s.
            sequence.append(TweenGroup.together(new EntityTween[]{new ScaleTween(placement.scale, 0.3f), new MoveTween(boxPos, 0.3f)}).apply(entity));
            sequence.call(() -> {
                // Put back only after the tweens, so the item stays on its drag layer while it
                // flies into the box.
                entity.setZOrder(((BaseDraggableSpineEntity) entity).getOrgZOrder());
            });
            // Checked right after this item's state was set to 1, so the last correct drop adds a
            // 0.5 s pause and then ends the drag task.
            if (EntityFilters.allCorrect(dragEntities)) {
                // 游戏完成
                sequence.delay(0.5f);
                sequence.call(new Runnable() {
                    @Override
                    public void run() {
                        nextTask();
                    }
                });
            }
        } else if (isOutsideBoxes(dragEntity)) {
            // Missing both boxes is not graded: a back sound and a quick 0.1 s return, then the
            // saved tilt is restored.
            sequence.append(SoundEffects.back.create(game));
            sequence.join(dragEntity.returnToOrigin(0.1f, null));
            sequence.call(() -> entity.setRotation(((BaseDraggableSpineEntity) entity).getOrgRotation()));
        } else if (dragEntity.isClick()) {
            // A click returns the item without sound or grading.
            sequence.append(new SpineReturnAction(dragEntity).withDuration(0.2f));
            sequence.call(() -> entity.setRotation(((BaseDraggableSpineEntity) entity).getOrgRotation()));
        } else {
            answerTracker.recordWrong();
            // 答错 播放答错音效
            reportWrong(new String[]{shapeName});
            sequence.append(SoundEffects.back.create(game));
            sequence.join(Audio.create(new MediaAction[]{AiEffects.wrong.create(game)}));
            sequence.append(new SpineReturnAction(dragEntity).withDuration(0.2f));
            sequence.call(() -> entity.setRotation(((BaseDraggableSpineEntity) entity).getOrgRotation()));
        }
        // Every branch builds into the one sequence, which plays once on the world's action
        // runner.
        sequence.play(getActionRunner());
    }

    @Override
    public void scheduleHint() throws Exception {
        // Runs every 2 s after a first 2 s delay; hints show only while the current task is a
        // ValueTask, and turnCount still increments on every tick.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentTask() instanceof ValueTask) {
                    // 手势提示
                    for (BaseAttachmentEntity dragEntity : dragEntities) {
                        // Each tick points every item not yet placed at its own numbered box.
                        if (dragEntity.getState() == 1) {
                            continue;
                        }
                        BaseAttachmentEntity targetBox = findBoxByIndex((BaseDraggableSpineEntity) dragEntity);
                        if (targetBox != null) {
                            showDragHint(dragEntity, targetBox.getPosition(), false);
                        }
                    }
                }
                turnCount++;
            }
        }, 2.0f, 2.0f);
    }

    /**
     * 根据num找到box
     */
    private BaseAttachmentEntity findBoxByIndex(BaseDraggableSpineEntity entity) {
        // Matches by number alone and ignores overlap, giving a target for hints before any drop.
        int entityIndex = ((BoxPlacement) entity.getData()).boxIndex;
        for (BaseAttachmentEntity boxEntity : boxEntities) {
            int boxIndex = Integer.parseInt((String) boxEntity.getData());
            if (boxIndex == entityIndex) {
                return boxEntity;
            }
        }
        return null;
    }

    /**
     * True when no box overlaps the item; an empty box list also gives true.
     */
    private boolean isOutsideBoxes(BaseDraggableSpineEntity entity) {
        for (BaseAttachmentEntity boxEntity : boxEntities) {
            if (boxEntity.overlaps(entity)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Per-item target data stored as entity data: x and y are the offset from the box position,
     * scale is the size inside the box, boxIndex is the 1-based box number.
     */
    private class BoxPlacement {
        private float x;
        private float y;
        private float scale;
        private int boxIndex;
    }
}

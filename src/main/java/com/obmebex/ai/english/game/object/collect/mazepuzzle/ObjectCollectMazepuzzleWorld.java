/*
 * Runs a two-scene round: first a walker is dragged through a maze to collect picks and reach a
 * star bubble, then items are dragged from boxes onto their matching displays. init creates one
 * draggable spine item per scene2 display and tags each box with its starting position. prepare
 * builds the ordered task list: the maze drag, a slide from scene1 to scene2, a hint, a
 * transition, the box release, a ValueTask, voice and a final hint. In scene2, onTouch swaps an
 * item's look to its display, and onDragRelease checks the drop and then refills the boxes or
 * finishes the round. Entity states are shared between stages: in scene1, 1 means pickable, 2
 * picked and 3 the goal; in scene2, 2 means not yet released, LOCKED_ITEM_STATE in a box and 1
 * placed correctly.
 */
package com.obmebex.ai.english.game.object.collect.mazepuzzle;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineSequence;
import com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.interaction.drag.action.DragReturnAction;
import com.obmebex.ai.english.framework.core.base.action.SpineMoveAction;
import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.logic.base.callback.MazePuzzleCallback;
import com.obmebex.ai.english.framework.hint.InstructionHint;
import com.obmebex.ai.english.framework.hint2.AnswerRecordingListener;
import com.obmebex.ai.english.framework.drag.DragTask;
import com.obmebex.ai.english.framework.drag.HandHintTask;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.drag.VoiceTask;
import com.obmebex.ai.english.framework.util.EntityFilters;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.quiz.question.content.drag.builder.DragEntityBuilder;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.listener.FollowListener;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.tween.effect.BounceEffect;
import engine.framework.base.tween.effect.FadeEffect;
import engine.framework.base.tween.effect.MoveEffect;
import engine.framework.base.tween.effect.ScaleEffect;
import engine.framework.base.effect.api.EntityEffect;

import java.util.ArrayList;
import java.util.List;

public class ObjectCollectMazepuzzleWorld extends BaseAiEnglishGameWorld<ObjectCollectMazepuzzleGame, ObjectCollectMazepuzzleAsset> implements ClickHandler, MazePuzzleCallback {

    private static final int SCENE1_LAYER = 10;
    private static final int MAZE_LAYER = 12;
    private static final int SELECT_ITEM_LAYER = 13;
    private static final int YANGYANG_LAYER = 14;
    /**
     * Number of items enabled when the boxes first appear, and the most that shouldShowSkip hands
     * out in one later batch.
     */
    private static final int MAX_PICKED_ITEMS = 3;
    /**
     * State of a scene2 draggable that has been put in a box and not yet dropped correctly;
     * showPauseDialog scans for it.
     */
    private static final int LOCKED_ITEM_STATE = 100;
    /**
     * Scene1 shadows, question marks and board, which bounce in together at the start of the maze
     * stage.
     */
    private EntitySet decorationSet;
    /**
     * Hint shared by the AnswerRecordingListeners on the walker and on every draggable; it is
     * cancelled when the walker reaches the goal and again when the ValueTask completes.
     */
    private InstructionHint dragController;
    /**
     * Scene2 draggables in display order: item i is tagged with display i and rides box i during
     * the first release.
     */
    private EntityList<BaseDraggableSpineEntity> draggableItems = new EntityList<>();

    public ObjectCollectMazepuzzleWorld(ObjectCollectMazepuzzleAsset asset) {
        super(asset);
    }

    /**
     * 取出最多三个尚未放入盒子的拖拽物，并更新其状态
     */
    private List<BaseDraggableSpineEntity> shouldShowSkip() {
        List<BaseDraggableSpineEntity> items = new ArrayList<>();
        for (BaseDraggableSpineEntity item : draggableItems) {
            // Only state 2 items, which have never been sent to a box, are taken, in list order.
            // Setting them to 1 keeps a repeat call from taking them again before the box tween
            // marks them LOCKED_ITEM_STATE. Example: with states 1,2,2,2,2 the second to fourth
            // items are returned and the fifth stays at 2.
            if (item.getState() == 2 && items.size() < MAX_PICKED_ITEMS) {
                items.add(item);
                item.setState(1);
            }
        }
        return items;
    }

    /**
     * 是否还有拖拽物停留在盒子中
     */
    private boolean showPauseDialog() {
        // Stops at the first LOCKED_ITEM_STATE item; onDragRelease releases the next batch only
        // when this returns false.
        for (BaseDraggableSpineEntity item : draggableItems) {
            if (item.getState() == LOCKED_ITEM_STATE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 搭建游戏阶段
     */
    private void setupPuzzleStages() {
        // The tasks run in the order given: maze drag on the maze with the walker, scene slide,
        // puzzle hand hint, transition spine, box release, ValueTask, voice, and a persistent
        // final hint.
        setTasks(new DragTask(this, (SpriteEntity) findEntity("maze"), (SpineAnimationEntity) findEntity("scene1_yangyang")) {
            {
                // One listener handles both the walker's movement and drops onto targets. While
                // the walker is dragged it plays walk in a loop together with a looping footstep
                // sound, and both stop on release.
                DragTargetListener dragTargetListener = new DragTargetListener() {
                    @Override
                    public void onDragStart(Entity entity, float x, float y) {
                        super.onDragStart(entity, x, y);
                        ((SpineAnimationEntity) entity).playMain("walk", true);
                        // Looping is set before play, so the footsteps repeat until onDragEnd
                        // stops them.
                        ObjectCollectMazepuzzleWorld.this.asset.getSound("scene1_walking").setLooping(true);
                        ObjectCollectMazepuzzleWorld.this.asset.getSound("scene1_walking").play();
                    }

                    @Override
                    public void onDragEnd(Entity entity, float x, float y) {
                        super.onDragEnd(entity, x, y);
                        SpineAnimationEntity walker = (SpineAnimationEntity) entity;
                        walker.stop();
                        walker.playMain("idle", true);
                        ObjectCollectMazepuzzleWorld.this.asset.getSound("scene1_walking").stop();
                    }

                    @Override
                    protected void onDropped(Entity slot, Entity item) {
                        super.onDropped(slot, item);

                        // Three cases, chosen by the target's state, all end with resumeAction. A
                        // state 1 target tagged with a scene1 display flies onto it; the state 3
                        // bubble ends the maze, only once; any other state 1 target, a word
                        // filler, is just collected. Each branch sets state 2 first, so a second
                        // drop on the same target matches no branch and only resumes.
                        AnimationSequence anim = new AnimationSequence();
                        // The instanceof test separates picks linked to a display, whose tag is a
                        // SpriteEntity, from fillers, whose tag is the word asset name String.
                        if (item.getState() == 1 && item.getTag() != null && item.getTag() instanceof SpriteEntity) {
                            item.setState(2);
                            SpriteEntity displayItem = (SpriteEntity) item.getTag();
                            Timeline transition = Timeline.createParallel()
                                    .push(Tween.to(item, 100, 0.35f).target(360))
                                    .push(Tween.to(item, 232, 0.35f).target(displayItem.getCenterX(), displayItem.getCenterY()));
                            anim.add(SoundEffects.flyIn.createSound(ObjectCollectMazepuzzleWorld.this.gameWords));// 音效
                            anim.add(transition);// 动画
                            // The display is shown and then the pick is hidden, both after the
                            // flight tween, so the pick appears to land in its display.
                            anim.then(() -> {
                                displayItem.setVisible(true);
                            });
                            anim.then(() -> {
                                item.setVisible(false);
                            });
                        } else if (item.getState() == 3 && noSpriteAttached() && !active) {
                            active = true;
                            // Here slot is the dragged walker: disabling it and removing its
                            // DragListener stops any further dragging while the arrival plays.
                            slot.setEnabled(false);
                            slot.removeComponent(slot.getComponent(DragListener.class));

                            ObjectCollectMazepuzzleWorld.this.dragController.cancel();//停掉hand
                            ObjectCollectMazepuzzleWorld.this.asset.getSound("scene1_walking").stop();

                            anim.add(SoundEffects.reachGoal.createSound(ObjectCollectMazepuzzleWorld.this.gameWords));// 音效

                            // 触发bubble
                            anim.add(AnimationActions.play((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble"), new String[]{"effect"}));

                            // yangyang到达效果
                            Timeline transition = Timeline.createParallel()
                                    .push(Tween.to(item, 303, 0.2f).target(0))
                                    .push(Tween.to(item, 100, 0.2f).target(360))
                                    .push(Tween.to(item, 232, 0.2f).target(slot.getX(), slot.getY()));
                            anim.add(SoundEffects.arrive.createSound(ObjectCollectMazepuzzleWorld.this.gameWords));// 音效
                            anim.add(transition);// 动画
                            anim.add(ObjectCollectMazepuzzleWorld.this.asset.createSoundAction("scene1_kid_laugh"));

                            // untilEvent holds the sequence until the walker's finish animation
                            // fires its finish event; success() is then called after another 2
                            // seconds.
                            anim.add(AnimationActions.play((SpineAnimationEntity) slot, new String[]{"finish"}).untilEvent("finish"));

                            anim.then(2.0f);
                            anim.then(new Runnable() {
                                @Override
                                public void run() {
                                    success();
                                }
                            });
                        } else if (item.getState() == 1) {
                            // Filler branch: the tag is the word asset name, so stripping "word_"
                            // gives the word for WordMusicBuilder, for example "word_red_apple"
                            // gives "red_apple". The word audio plays in parallel with the pick
                            // sound.
                            item.setState(2);
                            // 选择成功
                            Timeline transition = Timeline.createParallel()
                                    .push(Tween.to(item, 303, 0.2f).target(0))
                                    .push(Tween.to(item, 100, 0.2f).target(360));
                            anim.add(SoundEffects.pickWord.createSound(ObjectCollectMazepuzzleWorld.this.gameWords));// 音效
                            anim.addParallel(Audio.create(new MediaAction[]{new WordMusicBuilder(((String) item.getTag()).replace("word_", "")).build(ObjectCollectMazepuzzleWorld.this.gameWords)}));
                            anim.add(transition);// 动画
                        }
                        // Appended after every branch, including the case where nothing matched.
                        anim.then(ObjectCollectMazepuzzleWorld.this.resumeAction());
                        anim.start(ObjectCollectMazepuzzleWorld.this.getActionManager());
                    }
                };

                // 物品位置
                ArrayList<Entity> items = ObjectCollectMazepuzzleWorld.this.findEntities("item_", 'a');

                // Each scene1 display starts hidden and gets one select sprite built from region
                // scene1_select{i+1}, tagged with that display.
                EntityList<Entity> displays = ObjectCollectMazepuzzleWorld.this.findEntities("scene1_display", 1);
                displays.apply((EntityAction<Entity>) Entity::hide);

                for (int i = 0; i < displays.size(); i++) {
                    Entity select = new SpriteEntity(ObjectCollectMazepuzzleWorld.this.asset.getRegion("scene1_select" + (i + 1)));
                    select.setTag(displays.get(i));
                    ObjectCollectMazepuzzleWorld.this.addToScene(select);

                    dragTargetListener.addEntity(select);
                }

                // 其余使用图片补全
                int leftCount = items.size() - dragTargetListener.getEntityCount();
                List<JadeAssetInfo> stillAssets = AssetUtil.filterAssets(ObjectCollectMazepuzzleWorld.this.asset.getAssetInfos(), "word_[a-z_]+");
                for (int i = 0; i < leftCount; i++) {
                    JadeAssetInfo info = stillAssets.get(i);
                    Entity select = new SpriteEntity(ObjectCollectMazepuzzleWorld.this.asset.getRegion(info.Name));
                    select.setTag(info.Name);
                    select.setUniformScale(0.6f);
                    ObjectCollectMazepuzzleWorld.this.addToScene(select);

                    dragTargetListener.addEntity(select);
                }

                // Shuffling before the targets are bound means the anchor each pick sits on
                // changes from run to run.
                CollectionUtil.shuffle(dragTargetListener.getEntities());

                // 重置位置
                for (int i = 0; i < dragTargetListener.getEntityCount(); i++) {
                    Entity select = (Entity) dragTargetListener.getEntities().get(i);
                    select.setZOrder(SELECT_ITEM_LAYER);
                    select.setState(1);
                    select.setName("scene1_select_item" + (i + 1));
                    select.setVisibility(Entity.INVISIBLE);

                    EntityBinder.bindTo(select, items.get(i).getPosition());
                }

                // The bubble is set up after the shuffle and the binding, so it is bound to no
                // anchor. It sits at the star's anchor and wears the star region, and state 3
                // marks it as the goal.
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble").setPositionVector(ObjectCollectMazepuzzleWorld.this.findEntity("scene1_star").getAnchorPosition());
                ((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble")).setAttachment("att", "att", ObjectCollectMazepuzzleWorld.this.asset.getRegion("scene1_star"), true);
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble").setUniformScale(0.75f);
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble").setState(3);
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble").setVisibility(Entity.INVISIBLE);

                dragTargetListener.addEntity(ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble"));

                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_yangyang").setVisibility(Entity.INVISIBLE);
                // Answers made by dragging the walker are recorded through dragController.
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_yangyang").addListener(new AnswerRecordingListener(ObjectCollectMazepuzzleWorld.this.dragController));

                setCallback(dragTargetListener);
            }

            @Override
            public void onStart() {
                super.onStart();

                DragTargetListener dragTargetListener = (DragTargetListener) getCallback();
                // Intro order: maze hand hint, decorations bounce in, targets fade in 0.04 s
                // apart, the walker bounces in walking and then idles, the bubble fades in and
                // then idles, and finally resume.
                AnimationSequence anim = new AnimationSequence();
                anim.then(new HandHintTask(ObjectCollectMazepuzzleWorld.this) {
                    @Override
                    public void complete() {
                        super.complete();
                    }
                }.addTarget(ObjectCollectMazepuzzleWorld.this.findHintTarget("maze")));
                anim.then(new EntityTweenSequence(ObjectCollectMazepuzzleWorld.this,
                        (EntityEffect) new BounceEffect(5, 0.35f).build(), ObjectCollectMazepuzzleWorld.this.decorationSet).withSound(SoundEffects.APPEAR));
                anim.then(new EntityTweenSequence<Entity>(ObjectCollectMazepuzzleWorld.this,
                        (EntityEffect) new FadeEffect(0.0f, 0.35f).build(), 0.04f, dragTargetListener.getEntities()) {
                    @Override
                    public void onEntity(Entity entity, int index, int totalEntities) {
                        super.onEntity(entity, index, totalEntities);
                        // The last entity is the bubble, added after the picks. Setting it back to
                        // visibility 1, the value it had before this fade, leaves it for its own
                        // fade-in further down.
                        if (index == totalEntities - 1) {
                            entity.setVisibility(Entity.INVISIBLE);
                        }
                    }
                }.withSound(SoundEffects.popIn));
                anim.then(new EntityTweenSequence<SpineAnimationEntity>(ObjectCollectMazepuzzleWorld.this,
                        (EntityEffect) new BounceEffect(3, 1.0f).build().setEase(aurelienribon.tweenengine.equations.Linear.INOUT),
                        (SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene1_yangyang")) {
                    @Override
                    public void onFinished() {
                        ((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene1_yangyang")).playMain("idle", true);
                        super.onFinished();
                    }

                    @Override
                    public void onEntity(SpineAnimationEntity entity, int index, int totalEntities) {
                        super.onEntity(entity, index, totalEntities);
                        // The walker plays walk for the length of the bounce and switches to idle
                        // in onFinished.
                        entity.playMain("walk", true);
                    }
                }.withSound(SoundEffects.walkIn));
                anim.then(new EntityTweenSequence<Entity>(ObjectCollectMazepuzzleWorld.this,
                        (EntityEffect) new FadeEffect(0.0f, 0.35f).build(), 0.04f,
                        ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble")) {
                    @Override
                    public void onFinished() {
                        ((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene1_bubble")).playMain("idle", true);
                        super.onFinished();
                    }
                }.withSound(SoundEffects.bubbleIn));
                anim.then(ObjectCollectMazepuzzleWorld.this.resumeAction());
                anim.start(ObjectCollectMazepuzzleWorld.this.getActionManager());
            }

        }, new EntityTweenSequence<Entity>(this, entity -> new MoveEffect(entity.getX() - getSceneWidth(), entity.getY(), 1.0f).apply(entity),
                CollectionUtil.concat(new List[]{EntityFilters.filterExcluding(getAllEntities(), "scene1_[a-z0-9_]+", "scene1_(star|bubble)"),
                        EntityFilters.filterExcluding(getAllEntities(), "scene2_[a-z0-9_]+", "scene2_(finish|display[0-9]+|box[0-9]+|create_drag_[0-9]+)")})) {
            // Slide stage: every listed entity moves left by one scene width over 1 s. The list
            // joins scene1 entities, except the star and bubble, with scene2 entities, except
            // finish, displays, boxes and the created drags, and it is built when the stages are
            // set up.
            @Override
            public void onEntity(Entity entity, int index, int totalEntities) {
                super.onEntity(entity, index, totalEntities);
                // Picks collected in the maze (state 2) are set to visibility 1 as they move.
                if (entity.getName().matches("scene1_select_item[0-9]+") && entity.getState() == 2) {
                    entity.setVisibility(Entity.INVISIBLE);
                }
            }

            @Override
            public void onStart() {
                // 先将scene2的元素右移，再随scene1一起平移
                for (Entity item : EntityFilters.filterExcluding(ObjectCollectMazepuzzleWorld.this.getAllEntities(), "scene2_[a-z0-9_]+", "scene2_(finish|display[0-9]+|box[0-9]+|create_drag_[0-9]+)")) {
                    // Shifting right first makes each scene2 entity end where it started: at x=200
                    // with a scene width of 1280 it goes to 1480 and then slides back to 200.
                    item.setX(item.getX() + ObjectCollectMazepuzzleWorld.this.getSceneWidth());
                }
                super.onStart();
            }

            @Override
            public void onFinished() {
                // The walker is part of the moved scene1 list; its visibility is reset to 1 once
                // the slide ends.
                ObjectCollectMazepuzzleWorld.this.findEntity("scene1_yangyang").setVisibility(Entity.INVISIBLE);
                super.onFinished();
            }
        }, new HandHintTask(this) {
            @Override
            public void complete() {
                super.complete();
            }
        }.addTarget(findHintTarget("puzzle")), new SpineSequence<SpineAnimationEntity>(this, new String[]{"effect"}, (SpineAnimationEntity) findEntity("scene2_transition")) {
            // After the transition effect, idle1 plays in a loop with idle2 queued behind it.
            @Override
            public void onFinished() {
                ((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene2_transition")).playMain("idle1", true);
                ((SpineAnimationEntity) ObjectCollectMazepuzzleWorld.this.findEntity("scene2_transition")).queue("idle2", true);
                super.onFinished();
            }

        }.withSound(SoundEffects.transition),
                // 显示盒子
                new EntityTweenSequence<Entity>(this, (EntityEffect) new BounceEffect(80, 0.5f).build(), 0.1f, findEntities("scene2_box", 1)) {
                    // Boxes bounce in 0.1 s apart. Box i takes draggableItems[i], which follows
                    // the box through a FollowListener and is marked LOCKED_ITEM_STATE while still
                    // disabled, so there must be at least as many draggables as boxes.
                    @Override
                    public void onEntity(Entity entity, int index, int totalEntities) {
                        super.onEntity(entity, index, totalEntities);

                        draggableItems.get(index).setVisibility(Entity.VISIBLE);
                        draggableItems.get(index).addListener(new FollowListener(entity));
                        draggableItems.get(index).setState(LOCKED_ITEM_STATE);

                    }

                    @Override
                    public void onFinished() {
                        // 默认打开三个item
                        for (int i = 0; i < MAX_PICKED_ITEMS; i++) {
                            // Only the first MAX_PICKED_ITEMS are enabled and unhooked from their
                            // boxes. saveOriginalState records where each one is now, so
                            // returnToOrigin after a wrong drop comes back to the box. At least
                            // three draggables are needed.
                            draggableItems.get(i).setEnabled(true);
                            draggableItems.get(i).removeListener(draggableItems.get(i).getListenerOfType(FollowListener.class));
                            draggableItems.get(i).saveOriginalState();
                        }
                        super.onFinished();

                    }
                }.withSound(SoundEffects.APPEAR),
                new ValueTask() {
                    @Override
                    public void complete() {
                        // The hint is cancelled before the task completes, so it does not carry
                        // over into the voice stage.
                        dragController.cancel();
                        super.complete();
                    }
                },
                new VoiceTask(this).addWaitEvents("voice_finish"),
                new HandHintTask(this).addTarget(findHintTarget("complete." + game.getWords()[0])).setPersistent());
    }

    @Override
    public void prepare() {
        super.prepare();
        setupPuzzleStages();
    }

    @Override
    protected void triggerIdleHint() {
        super.triggerIdleHint();
        // The transition plays its hint animation once, and only while the ValueTask is current.
        if (getCurrentTask() instanceof ValueTask) {
            ((SpineAnimationEntity) findEntity("scene2_transition")).playMain("hint", false);
        }
    }

    @Override
    public void init() {
        super.init();

        dragController = new InstructionHint(this);

        for (Entity entity : EntityFilters.filter(getAllEntities(), "scene2_[a-z0-9_]+")) {
            entity.setVisibility(Entity.INVISIBLE);
        }

        findEntity("maze").setZOrder(MAZE_LAYER);
        // Renaming puts the maze under the scene1_ prefix, so patterns such as scene1_[a-z0-9_]+
        // include it.
        findEntity("maze").setName("scene1_" + findEntity("maze").getName());
        findEntity("scene1_yangyang").setZOrder(YANGYANG_LAYER);
        findEntity("scene1_yangyang").setVisible(false);
        findEntity("scene1_star").setVisibility(Entity.INVISIBLE);
        findEntity("scene1_bubble").setVisible(false);
        findEntities("scene1_display", 1).applyWith((EntityParamAction<Entity, Boolean>) Entity::setVisible, false);
        for (Entity entity : EntityFilters.filter(getAllEntities(), "scene1_[a-z0-9_]+")) {
            entity.setZOrder(SCENE1_LAYER);
        }

        decorationSet = new EntitySet(EntityFilters.filter(getAllEntities(), "scene1_(shadow[0-9]+|question_mark[0-9]+|board)"));
        decorationSet.setVisibility(Entity.INVISIBLE);

        // 拖拽物创建
        EntityList<Entity> displays = findEntities("scene2_display", 1);
        // One draggable per scene2 display: item i is named scene2_create_drag_{i+1}, hangs on
        // bone_drag under scene2_bg and shows region scene2_select{i+1}. It starts in state 2 (not
        // yet released) and disabled, and is tagged with display i for the overlap test in
        // onDragRelease.
        for (int i = 0; i < displays.size(); i++) {
            DragEntityBuilder builder = new DragEntityBuilder();
            builder.setName("scene2_create_drag_" + (i + 1));
            builder.setParent("scene2_bg");
            builder.setBone("bone_drag");
            builder.setType(BaseAttachmentEntity.EntityType.drag.name());
            builder.setAttachments(new String[]{"attachment"});
            builder.setAttachmentRegions(new String[]{"scene2_select" + (i + 1)});
            builder.setSound(SoundEffects.drag.getPath());
            BaseDraggableSpineEntity item = (BaseDraggableSpineEntity) BaseAttachmentEntity.create(builder).addToWorld(this);
            item.setState(2);
            item.setEnabled(false);
            item.setTag(displays.get(i));
            item.removeComponent(item.getComponent(EntityColor.class));
            item.addListener(new AnswerRecordingListener(dragController));

            draggableItems.add(item);
        }

        // The draggables are registered with the world here; each stays disabled until a box
        // release enables it.
        registerDraggables(draggableItems.toArray(new Entity[0]));

        // 盒子位置
        ArrayList<Entity> boxes = findEntities("scene2_box", 1);
        for (int i = 0; i < boxes.size(); i++) {
            // Each box keeps its starting position as its tag; a refill in onDragRelease moves
            // each box back to this position before the next batch attaches.
            boxes.get(i).setTag((Object) boxes.get(i).getPosition());
        }
    }

    @Override
    public void onEntityClick(Entity entity) {
        AnimationSequence anim = new AnimationSequence();
        // The tag is the scene2 display that this item must be dropped on.
        SpriteEntity displayItem = (SpriteEntity) entity.getTag();

        // Disabled while feedback plays. Only the wrong-drop path enables it again, so a correct
        // item stays disabled and hidden.
        entity.setEnabled(false);

        // A drop is correct only when the item overlaps its own display.
        if (displayItem.overlaps(entity)) {
            entity.setState(1);
            // 选择正确
            anim.addParallel(Audio.create(new MediaAction[]{AiEffects.rightCue.createMedia(game)}));
            anim.add(SoundEffects.CORRECT.createSound(game));// 音效
            anim.add(new DragReturnAction((BaseDraggableSpineEntity) entity).moveTo(displayItem.getAnchorPosition()));// 动画

            anim.then(() -> {
                entity.setVisible(false);
            });
            anim.then(() -> {
                displayItem.setVisible(true);
            });

            // 检测是否已经全部选择完毕
            if (EntityFilters.allCorrect(draggableItems)) {
                anim.addParallel(new EntityTweenSequence(this, new BounceEffect(80, 0.5f), 0.1f, findEntities("scene2_box", 1)));
                anim.add(SoundEffects.arrive.createSound(game));// 音效
                anim.addParallel(new SpineMoveAction<SpineAnimationEntity>(AnimationNames.finishEffect) {
                    @Override
                    protected void onEntityCreated(SpineAnimationEntity entity) {
                        super.onEntityCreated(entity);

                        entity.setSkin("cookie_star");
                    }
                }.setPosition(findEntity("scene2_finish").getCenterX(), findEntity("scene2_finish").getCenterY()));// 动画
                anim.then(() -> {
                    findEntity("scene2_finish").setVisible(true);
                });
                anim.add(((ScaleEffect) new ScaleEffect(0.0f, 0.5f).build()).apply(findEntity("scene2_finish")));

                anim.then(new Runnable() {
                    @Override
                    public void run() {
                        success();
                    }
                });
            }
            // 盒子中已没有拖拽物时，放出下一批
            else if (!showPauseDialog()) {
                // With no item left in a box, the boxes bounce out with the disappear sound. Then
                // boxes come back to their saved positions carrying the batch from shouldShowSkip,
                // and those items are enabled and unhooked when the tween ends. Example: with nine
                // items and three boxes, the third correct drop of a batch releases items four to
                // six.
                List<BaseDraggableSpineEntity> pickedItems = shouldShowSkip();

                anim.then(new EntityTweenSequence(this, new BounceEffect(80, 0.5f), 0.1f, findEntities("scene2_box", 1)).withSound(SoundEffects.disappear));
                anim.then(new EntityTweenSequence<Entity>(this, (EntityEffect) new BounceEffect(80, 0.5f).build(), 0.1f, findEntities("scene2_box", 1, pickedItems.size())) {
                    @Override
                    public void onEntity(Entity entity, int index, int totalEntities) {
                        super.onEntity(entity, index, totalEntities);

                        // Box index matches the index in pickedItems, so each picked item follows
                        // the box it is drawn on.
                        entity.setPositionVector((Vector2) (entity.getTag()));
                        pickedItems.get(index).setVisibility(Entity.VISIBLE);
                        pickedItems.get(index).addListener(new FollowListener(entity));
                        pickedItems.get(index).setState(LOCKED_ITEM_STATE);
                    }

                    @Override
                    public void onFinished() {
                        for (int i = 0; i < pickedItems.size(); i++) {
                            pickedItems.get(i).setEnabled(true);
                            pickedItems.get(i).removeListener(pickedItems.get(i).getListenerOfType(FollowListener.class));
                            pickedItems.get(i).saveOriginalState();
                        }
                        super.onFinished();
                    }

                }.withSound(SoundEffects.APPEAR));

            }
        }
        // 选择错误
        else {
            // Display names map to asset keys by swapping one word: for scene2_display2 the
            // property scene2_scale2 is parsed as a float scale, and region scene2_select2 is
            // restored. The property must parse as a float.
            anim.add(SoundEffects.WRONG.createSound(game));// 音效
            anim.add(AiEffects.wrongCue.createMedia(game));

            anim.addParallel(Tween.to(entity, 303, 0.1f).target(Float.parseFloat(asset.getProperty(displayItem.getName().replace("display", "scale")))));
            anim.add(SoundEffects.WRONG.createSound(game));// 音效

            // Returns to the spot saved by saveOriginalState, its box, over 0.1 s.
            anim.addParallel(((BaseDraggableSpineEntity) entity).returnToOrigin(0.1f, null));
            anim.then(new Runnable() {
                @Override
                public void run() {
                    // Scale 1 and the select region undo what onTouch changed, and only then is
                    // the item enabled again.
                    entity.setUniformScale(1.0f);
                    ((BaseDraggableSpineEntity) entity).setAttachment("attachment", "attachment", asset.getRegion(displayItem.getName().replace("display", "select")), true);
                    entity.setEnabled(true);
                }
            });
        }

        // Added after every outcome, correct or wrong.
        anim.then(resumeAction());
        anim.start(getActionManager());

    }

    @Override
    public void onEnter() {
        // The world takes touches and builds its enter timeline as every world does
        super.onEnter();
        // Interaction starts 5 seconds after the world is entered.
        runLater(() -> beginInteraction(), 5f);
    }

    @Override
    public void onTouchStatus(Entity slot, int state, float x, float y) {
        // Only touch state 1 acts. The touched item takes its display's texture and tweens to the
        // scale read from the same property as on a wrong drop, over 0.075 s on the world's tween
        // manager, so it looks like its display while dragged; a wrong drop reverts both.
        if (state == 1) {
            SpriteEntity displayItem = (SpriteEntity) slot.getTag();
            ((SpineAnimationEntity) slot).setAttachment("attachment", "attachment", displayItem.getTextureRegion(), true);
            Tween.to(slot, 303, 0.075f).target(Float.parseFloat(asset.getProperty(displayItem.getName().replace("display", "scale")))).start(getTweenManager());
        }
    }

    /** The current stage is done (the maze walked, the puzzle complete): the next one starts. */
    public void success() {
        getCurrentTask().finish();
    }

    /** A step that gives the learner the game again after a played answer (the idle hint). */
    public Action resumeAction() {
        return new Action() {
            @Override
            public void execute() {
                enableHint();
                complete();
            }
        };
    }

    /** Adds an entity of the scene (a pick of the maze). */
    public void addToScene(Entity entity) {
        addEntity(entity);
    }

    /** What the hint hand points at in a stage: the entity of that name, else the middle. */
    public Entity findHintTarget(String name) {
        Entity entity = findEntity(name);
        return entity != null ? entity : new PlaceholderEntity(getWorldWidth() / 2, getWorldHeight() / 2);
    }

    /** The entities that the learner drags. */
    public void registerDraggables(Entity... entities) {
        registerTouchables(entities);
    }

    /** The game's stages, played in order from the first (setStages) once the world runs. */
    public void setTasks(com.obmebex.gdx.jade.GameStage... tasks) {
        runLater(() -> setStages(tasks));
    }
}

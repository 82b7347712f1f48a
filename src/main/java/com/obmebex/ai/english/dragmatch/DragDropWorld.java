/*
 * Drives a drag-and-drop round in which entities start in target boxes and are dragged into source
 * boxes. Each accepted drop updates the bookkeeping through updateOriginBoxes and is animated by
 * moveToBox. Once every source box holds an entity, the occupants are tested with the subclass's
 * isComplete, which leads either to finish or to every entity sliding back to its origin box. Each
 * entity keeps ORIGIN_DROPBOX_KEY for the box it returns to and DROPBOX_KEY for the box it sits in
 * now, and each box records its occupant. Input is locked during every move.
 */
package com.obmebex.ai.english.dragmatch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.gdx.core.function.ForEach;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.gdx.touch.drag.DragHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拖拽放置组件。实体可拖入源盒子，源盒子全部填满后检查是否满足完成条件，
 * 满足则完成，否则全部返回原点。
 */
public abstract class DragDropWorld<T extends Entity> extends GameStage {

    /**
     * 下落区域原始键，用于存储该字段
     */
    public static final String ORIGIN_DROPBOX_KEY = "ORIGIN_DROPBOX";

    /**
     * 下落区域当前键，用于存储该字段
     */
    public static final String DROPBOX_KEY = "DROPBOX";

    private EntityList<T> entities;

    /**
     * These boxes are judged by isComplete in list order; filling all of them triggers the check.
     */
    private List<DropBox> sourceBoxes;

    private List<DropBox> targetBoxes;

    /**
     * 构造函数
     */
    public DragDropWorld(final JadeWorld world, final EntityList<T> entities,
            final List<DropBox> sourceBoxes,
            final List<DropBox> targetBoxes) {
        super(world);
        this.entities = entities;
        this.sourceBoxes = sourceBoxes;
        this.targetBoxes = targetBoxes;
    }

    @Override
    public void execute() {
        // On TV, every source box is registered as a target for all entities, and the Enter key is
        // set to DragToFocus.
        if (LaunchConfig.launchType == LaunchType.TV) {
            RoundTVIM tvIM = new RoundTVIM(world);
            for (DropBox box : sourceBoxes) {
                tvIM.addTarget(box, entities);
            }
            tvIM.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
            world.setInputManager(TVIMKey.class, tvIM);
        }

        for (final T entity : entities) {
            // 实体所在的盒子，同时作为当前box与原始box。
            for (final DropBox targetBox : targetBoxes) {
                // An entity inside a target box at start gets that box as both its origin and its
                // current box, and the box records it. placeEntity later clears the box stored
                // under DROPBOX_KEY, so every entity must start inside a target box.
                if (targetBox.contains(entity.getPosition())) {
                    entity.setProperty(ORIGIN_DROPBOX_KEY, targetBox);
                    entity.setProperty(DROPBOX_KEY, targetBox);
                    targetBox.setEntity(entity); //盒子同时要进行实体填充
                }
            }
        }

        entities.each(new ForEach.Callback<T>() { // 注册手势，拖拽手势&点击手势

            @Override
            public void call(final T entity, int index, int total) {
                // Each entity gets a drag handler, a click listener and a drop listener. The click
                // listener plays the pick sound and forwards touch down and touch up to
                // onDragStart and onDragEnd. The drop listener covers all source and target boxes.
                entity.addComponent(new DragHandler(0.5f));

                // 注册手势，拖拽手势&点击手势
                entity.addComponent(new ClickListener() {

                    @Override
                    public void onTouchDown(Entity source, float x, float y) {
                        SoundEffects.PICK.play(world.getGame());
                        onDragStart(entity);
                    }

                    @Override
                    public void onTouchUp(Entity source, float x, float y) {
                        onDragEnd(entity);
                    }
                });

                List<DropBox> allTargetDropBox = new ArrayList<DropBox>();
                allTargetDropBox.addAll(sourceBoxes);
                allTargetDropBox.addAll(targetBoxes);
                entity.addComponent(new DropListener(allTargetDropBox) {

                    @Override
                    public void onDrop(Entity source, DropBox dropBox, float x,
                            float y) {
                        // a、盒子已有实体
                        // b、盒子不属于本组件
                        if (dropBox.getEntity() != null
                                || (!sourceBoxes.contains(dropBox)
                                        && !targetBoxes.contains(dropBox))) {
                            moveBackToOrigin(entity, dropBox);
                            return;
                        }

                        // 1、TV下，不存在正确组合时不允许放置
                        if (LaunchConfig.launchType == LaunchType.TV && !hasValidCombination(entity, dropBox)) {
                            moveBackToOrigin(entity, dropBox);
                            return;
                        }

                        // 2、放置实体
                        placeEntity(entity, dropBox);
                    }

                    @Override
                    public void onDropOutside(Entity source, float x, float y) {
                        // Dropping outside every box also returns the entity to its DROPBOX_KEY
                        // box.
                        moveBackToOrigin(entity, null);
                    }
                });
            }
        });
    }

    /**
     * 注意：调用该方法的前置条件为 源盒子中的实体满足完成条件
     */
    protected void complete() {
        onFinish(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 源盒子中的实体是否满足完成条件
     */
    public boolean allBoxesFilled() {
        // Despite its name, this returns isComplete for the source box occupants taken in
        // sourceBoxes order, not a simple fullness check.
        EntityList candidateEntities = new EntityList<>();
        for (DropBox sourceBox : sourceBoxes) {
            candidateEntities.add(sourceBox.getEntity());
        }
        return this.isComplete(candidateEntities);
    }

    /**
     * 将源盒子中的实体全部返回到原点
     */
    protected void returnAllToOrigin() {
        // Input stays locked while the entities slide back; each slide's end runs runOnEnd with an
        // unlock, so unlocking happens once per box as the slides finish.
        world.disableInput();
        for (int i = 0; i < sourceBoxes.size(); i++) {
            final DropBox sourceBox = sourceBoxes.get(i);
            // This is only reached when every source box is full, so each box here has an entity
            // to send back.
            final Entity entity = (Entity) sourceBox.getEntity();
            final DropBox originBox = (DropBox) entity.getProperty(ORIGIN_DROPBOX_KEY);

            entity.slideTo(originBox.getDropPosition(), 0.5f).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // After the 0.5 s slide, the origin box becomes the entity's current box
                    // again, the source box is emptied, and the drop listener's origin moves to
                    // the new position.
                    entity.setProperty(DROPBOX_KEY, originBox);
                    sourceBox.clear();
                    originBox.setEntity(entity);
                    entity.getComponent(DropListener.class)
                            .setOrigin(entity.getPosition()); // 更新原点
                    runOnEnd(new Runnable() {
                        @Override
                        public void run() {
                            world.unlockInput();
                        }
                    });
                }
            });
        }
    }

    /**
     * 放置实体到盒子。移动完成后，若源盒子全部填满则进行检查
     */
    public void placeEntity(final T entity, final DropBox dropBox) {
        // Input is locked and the entity disabled for the 0.25 s move; afterwards input unlocks,
        // but on TV the entity stays disabled, so a placed entity cannot be picked up again there.
        world.disableInput();
        entity.disable(); // 禁止响应

        // 处理互换
        updateOriginBoxes(entity, dropBox);

        moveToBox(entity, dropBox, new Runnable() {

            @Override
            public void run() {
                world.enableInput();
                if (LaunchConfig.launchType != LaunchType.TV) {
                    entity.enable(); //恢复响应
                }

                onPlaced(entity, dropBox);

                boolean isFull = true;
                for (DropBox box : sourceBoxes) {
                    if (box.getEntity() == null) {
                        isFull = false;
                        break;
                    }
                }

                // 更新拖拽原点
                entity.getComponent(DropListener.class).setOrigin(entity.getPosition());

                if (isFull) {
                    handleMisdrop(entity, dropBox);
                }
            }
        });
    }

    /**
     * 检测将实体放入该盒子后，是否存在满足完成条件的组合
     * @return 是否有效
     */
    public boolean hasValidCombination(final T purekEntity, final DropBox targetBox) {
        List<EntityList<T>> entityLists = candidateCombinations(purekEntity, targetBox);
        // Returns true when at least one list from candidateCombinations satisfies isComplete
        // through EntityListCondition.
        return ObjectList
                .of(entityLists)
                .anyMatch(new EntityListCondition(this));
    }

    /**
     * 当前实体与盒子互换。
     */
    protected void updateOriginBoxes(T entity, DropBox dropBox) {
        // Swap example: A starts in T1 and B in T2, and B has been moved to S1, so T2 is empty.
        // Dropping A into T2 finds B as the entity whose origin is T2. B gets origin T1 and A gets
        // origin T2, so a later return sends each to a different box.
        T otherEntity = null;
        // a、获取原始盒子为该盒子的实体
        for (T candidateEntity : entities) {
            DropBox originDropBox = (DropBox) candidateEntity.getProperty(ORIGIN_DROPBOX_KEY);
            if (originDropBox == dropBox) {
                otherEntity = candidateEntity;
                break;
            }
        }

        // b、互换实体是可能为空的
        if (otherEntity != null) {
            otherEntity.setProperty(ORIGIN_DROPBOX_KEY, entity.getProperty(ORIGIN_DROPBOX_KEY));
            entity.setProperty(ORIGIN_DROPBOX_KEY, dropBox);
        }

        // c、记录新的当前盒子
        DropBox entityCurrentDropBox = (DropBox) entity.getProperty(DROPBOX_KEY);
        entity.setProperty(DROPBOX_KEY, dropBox);

        // d、放入新盒子，清空旧盒子
        dropBox.setEntity(entity);
        entityCurrentDropBox.clear(); //抛弃实体
    }

    /**
     * 源盒子全部填满后调用：
     *      满足完成条件，完成事件
     *      否则，全部返回原点
     */
    protected void handleMisdrop(T entity, DropBox targetBox) {
        boolean isCorrectAtTarget = allBoxesFilled();
        if (isCorrectAtTarget) {
            complete();
        } else {
            onIncorrect();
        }

        // This is read before any return tween ends, so it is still the box just dropped into, as
        // set by updateOriginBoxes.
        DropBox currentDropBox
                = (DropBox) entity.getProperty(DROPBOX_KEY);
        onSwap(entity, currentDropBox, targetBox);
    }

    /**
     * 实体移回其当前所在的盒子
     */
    protected void moveBackToOrigin(final T entity, DropBox dropBox) {
        world.disableInput();
        // Despite the method name, the entity goes back to its current box (DROPBOX_KEY), not to
        // the one under ORIGIN_DROPBOX_KEY.
        DropBox originDropBox
                = (DropBox) entity.getProperty(DROPBOX_KEY);

        moveEntity(entity, originDropBox, dropBox, new Runnable() {
            @Override
            public void run() {
                world.enableInput();
            }
        });
    }

    /**
     * 执行回调（若不为空）
     */
    public void runCallback(final Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 实体返回原点结束时执行回调（若不为空）
     */
    public void runOnEnd(final Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 触摸按下实体时调用
     */
    public void onDragStart(T entity) {
        // 不做事情
    }

    /**
     * 源盒子全部填满后调用，参数为实体、其当前盒子与放入的盒子
     */
    public void onSwap(T entity, DropBox fromOrigin, DropBox toTarget) {
    }

    /**
     * 触摸抬起实体时调用
     */
    public void onDragEnd(T entity) {
    }

    /**
     * 实体放入盒子后调用
     */
    public void onPlaced(T entity, final DropBox dropBox) {

    }

    /**
     * 只有正确的放置方式，才满足完成条件
     */
    public abstract boolean isComplete(final EntityList<T> entities);

    /**
     * 完全枚举
     */
    private List<EntityList<T>> candidateCombinations(final T sourceEntity,
            final DropBox sourceDropBox) {
        // Candidates are every other entity not already in a source box, including entities still
        // in target boxes.
        EntityList<T> handleCombEntities = entities.exclude(sourceEntity);

        // 其他箱子可能还有实体元素，也需要排除
        for (DropBox box : sourceBoxes) {
            Entity boxEntity = (Entity) box.getEntity();
            if (boxEntity != null) {
                handleCombEntities.remove(boxEntity);
            }
        }

        // 穷举所有对象
        List<DropBox> combBoxes = ObjectList
                .of(sourceBoxes).exclude(sourceDropBox);
        List<EntityList<T>> allResultEntities = new ArrayList<EntityList<T>>();
        if (combBoxes.size() == 0) {
            EntityList<T> resultEntities = assembleEntities(sourceEntity, sourceDropBox,
                    handleCombEntities);
            allResultEntities.add(resultEntities);
        } else if (combBoxes.size() == 1) {
            for (T entity : handleCombEntities) {
                EntityList<T> resultEntities = assembleEntities(sourceEntity, sourceDropBox,
                        Arrays.asList(entity));
                allResultEntities.add(resultEntities);
            }
        } else if (combBoxes.size() == 2) {
            // With fewer than two candidates, the candidate list and its reverse are both tried.
            // For example, when one of the two boxes is already filled and one candidate remains,
            // that candidate fills the empty box in both lists.
            if (handleCombEntities.size() < 2) {
                allResultEntities.add(
                        assembleEntities(sourceEntity, sourceDropBox, handleCombEntities));
                allResultEntities.add(
                        assembleEntities(sourceEntity, sourceDropBox, handleCombEntities.reverse()))
                ;
            } else {
                for (int i = 0; i < handleCombEntities.size(); i++) {
                    for (int j = 0; j < handleCombEntities.size(); j++) {
                        // Example: drop A into S1 with S2 and S3 empty and candidates B, C and D;
                        // the ordered pairs give six lists, such as [A, B, C] and [A, C, B].
                        if (i == j) {
                            continue; // 不能重复
                        }
                        EntityList<T> resultEntities = assembleEntities(sourceEntity,
                                sourceDropBox,
                                Arrays.asList(handleCombEntities.get(i), handleCombEntities.get(j)));
                        allResultEntities.add(resultEntities);
                    }
                }
            }
        } else {
            int emptyCount = 0;
            for (DropBox box : combBoxes) {
                if (box.getEntity() == null) {
                    emptyCount++;
                }
            }
            addPermutations(sourceEntity, sourceDropBox, handleCombEntities,
                    new ArrayList<T>(), emptyCount, allResultEntities);
        }
        return allResultEntities;
    }

    /**
     * 按顺序选取候选实体填充空盒子的所有排列
     */
    private void addPermutations(final T sourceEntity, final DropBox sourceDropBox,
            final List<T> pool, final List<T> chosen, final int size,
            final List<EntityList<T>> out) {
        if (chosen.size() == size) {
            out.add(assembleEntities(sourceEntity, sourceDropBox, chosen));
            return;
        }
        for (T candidate : pool) {
            if (!chosen.contains(candidate)) {
                chosen.add(candidate);
                addPermutations(sourceEntity, sourceDropBox, pool, chosen, size, out);
                chosen.remove(chosen.size() - 1);
            }
        }
    }

    /**
     * 实体组装拼接
     */
    private EntityList<T> assembleEntities(final T sourceEntity,
            final DropBox sourceDropBox,
            final List<T> fullEntities) {
        // Lists follow sourceBoxes order, the same order allBoxesFilled uses, so isComplete sees
        // each layout the same way. The dropped entity sits at its box, existing occupants are
        // kept, and empty boxes are filled from fullEntities in turn.
        EntityList<T> entities = new EntityList<T>();
        int index = 0;
        for (DropBox targetBox : sourceBoxes) {
            if (targetBox == sourceDropBox) {
                entities.add(sourceEntity);
            } else {
                T boxEntity = (T) targetBox.getEntity();
                if (boxEntity != null) {
                    entities.add(boxEntity);
                } else {
                    entities.add(fullEntities.get(index));
                    index++;
                }
            }
        }
        return entities;
    }

    public void moveEntity(final T entity, final DropBox from,
            final DropBox to, final Runnable doneCallback) {
        entity.slideTo(from.getDropPosition(), 0.5f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (doneCallback != null) {
                    doneCallback.run();
                }
            }
        });
    }

    /**
     * 实体移动到盒子的放置位置
     */
    public void moveToBox(T sourceEntity, DropBox targetBox,
            final Runnable doneCallback) {
        // Moves over 0.25 s; doneCallback is run without a null check, so it must not be null.
        sourceEntity.moveTo(targetBox.getDropPosition(), 0.25f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                doneCallback.run();
            }
        });
    }

    /**
     * The boxes are all full and isComplete refuses them: by default everything goes back to its
     * origin box.
     */
    protected void onIncorrect() {
        returnAllToOrigin();
    }

    /**
     * Moves the entity onto the box's drop position, then runs the callback (moveToBox).
     */
    public void snapToBox(T entity, DropBox box, Runnable callback) {
        moveToBox(entity, box, callback);
    }

    /**
     * The entity went from one box into another; nothing by default.
     */
    public void onTransfer(T entity, DropBox from, DropBox to) {
    }

    /**
     * Moves the entity into the box it was dropped on (the other box is the one it came from),
     * then runs the callback: by default it snaps there.
     */
    public void onSwap(T entity, DropBox box, DropBox otherBox, Runnable callback) {
        onTransfer(entity, otherBox, box);
        snapToBox(entity, box, callback);
    }

    /**
     * The entity was let go; by default as onDragEnd.
     */
    public void onRelease(T entity) {
        onDragEnd(entity);
    }

    @Override
    public void onActivate() {
        onEnter();
    }

    /**
     * The stage is entered, just before it starts: subclasses get their things ready here (touch,
     * sounds); nothing by default.
     */
    public void onEnter() {
    }

    /**
     * The boxes hold a right answer: its feedback runs (runCallback), then the callback (the
     * stage's end).
     */
    public void onFinish(Runnable callback) {
        onComplete(callback);
    }

    /**
     * The right answer's feedback, then the callback (runCallback); onFinish goes through it.
     */
    public void onComplete(Runnable callback) {
        runCallback(callback);
    }

    /**
     * The entity has arrived over its box: then the placing goes on (the callback).
     */
    public void onArrived(T entity, DropBox box, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }
}

/*
 * Runs a drag-to-place round over a list of entities. Each entity's drop area and target position
 * come from its StageWidget component; entities without a drop area count as done from the start.
 * A drop on the entity's own area disables it, tweens it to its target, plays a drop animation,
 * and moves it from pending to completed. A missed drop looks for the nearest other enabled entity
 * whose area contains the point; either way the entity returns to the original position stored at
 * start and is re-enabled. A polled condition finishes once every entity is completed, then clears
 * listeners and completes after 0.5 s.
 */
package com.obmebex.ai.english.dragmatch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.touch.drag.DropDragListener;

import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.handler.EntityZOrder;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖动归位任务实现类
 */
public class DragReturnTask<T extends Entity> extends GameStage {

    public static final String SCALE_HANDLER_KEY = "scale_handler";
    public static final String Z_ORDER_HANDLER_KEY = "z_order_handler";

    /**
     * Property key holding each entity's position at start; every return move goes back to it.
     */
    private static final String ORIGINAL_POSITION_KEY = "original_position";

    private EntityList<T> entities;
    /**
     * Entities placed or without a drop area; its size reaching the entity count ends the round.
     */
    private List<T> completedEntities;
    /**
     * Entities accepted whose move or animation is still running.
     */
    private List<T> pendingEntities;
    /**
     * Forwarded to each DropDragListener in onStart, so setPointer must be called before onStart
     * to take effect.
     */
    private int pointer = 0;

    public DragReturnTask(JadeWorld world, T... entities) {
        this(world, new EntityList<T>(entities));
    }

    public DragReturnTask(JadeWorld world, EntityList<T> entities) {
        super(world);
        this.entities = entities;
    }

    public DragReturnTask setPointer(int pointer) {
        this.pointer = pointer;
        return this;
    }

    @Override
    public void onStart() {
        // Fresh lists on every start reset progress.
        completedEntities = new ArrayList<>();
        pendingEntities = new ArrayList<>();

        parent.enableTouch();
        // Re-enables every entity, including ones disabled by an earlier run.
        entities.apply(Entity::enable);

        // 设置拖拽目标
        for (final T e : entities) {
            e.setProperty(ORIGINAL_POSITION_KEY, e.getPosition());
            StageWidget w = e.getComponent(StageWidget.class);
            Shape2D position = w != null ? w.getDropArea() : null;
            // 没有放置区域的对象直接视为完成
            if (position == null) {
                // An entity without a StageWidget or drop area is counted as completed here, yet
                // still gets the listeners below.
                completedEntities.add(e);
            }

            // 移除点击事件
            e.clearComponents();

            // 初始化点击动画事件
            e.setProperty(SCALE_HANDLER_KEY, new EntityColor(1.2f));
            e.setProperty(Z_ORDER_HANDLER_KEY, new EntityZOrder(0.5f));
            e.addComponent(new TouchListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    DragReturnTask.this.activateHandlers(e);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    DragReturnTask.this.deactivateHandlers(e);
                }
            });

            // 播放音效
            e.addComponent(new EntityBehavior(SoundEffects.TOUCH.get(parent.getAssets())));

            // 添加拖拽动画事件
            e.addComponent(new DropDragListener(position) {

                @Override
                public void onDragStart(Entity entity, float x, float y) {
                    super.onDragStart(entity, x, y);

                    // A zero offset after the base drag start.
                    setOffset(new Vector2(0, 0));
                }

                @Override
                public void onDropMissed(Entity entity, float x, float y) {
                    // 查找距离最近的可放置目标
                    T target = null;
                    StageWidget targetWidget = null;
                    // Only enabled entities that have a StageWidget and whose drop area contains
                    // the drop point are candidates.
                    for (T other : DragReturnTask.this.entities) {
                        StageWidget otherWidget = other.getComponent(StageWidget.class);
                        if (!other.isEnabled()) {
                            continue;
                        }
                        if (otherWidget == null) {
                            continue;
                        }
                        Shape2D position = otherWidget.getDropArea();
                        if (!isInside(position, e, x, y)) {
                            continue;
                        }
                        // Keeps the candidate whose target position is nearest to the dragged
                        // entity's current position; on a tie the earlier one stays.
                        if (target != null && otherWidget.getTargetPosition().dst(e.getPosition()) >= targetWidget.getTargetPosition().dst(e.getPosition())) {
                            continue;
                        }
                        target = other;
                        targetWidget = otherWidget;
                    }

                    if (target != null) {
                        swapPositions(e, target);
                    } else {
                        rejectDrop(e);
                    }
                }

                @Override
                public void onDropped(Entity entity, DropBox target, float x, float y) {
                    // Reached when the drop lands on this entity's own drop area.
                    DragReturnTask.this.acceptDrop(e);
                }
            }.setPointer(pointer));
        }

        parent.runWhen(new Condition() {
            @Override
            public boolean value() {
                return completedEntities.size() == entities.size();
            }
        }, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Picks the entity up: it is lifted (activateHandlers), then the task runs when given.
     */
    public void onPick(T target, Runnable onDone) {
        activateHandlers(target);
        if (onDone != null) {
            onDone.run();
        }
    }

    public void activateHandlers(T target) {
        ((EntityColor)target.getProperty(SCALE_HANDLER_KEY)).onTouchDown(target, -1, -1);
        ((EntityZOrder)target.getProperty(Z_ORDER_HANDLER_KEY)).onTouchDown(target, -1, -1);
    }

    public void deactivateHandlers(T target) {
        ((EntityColor)target.getProperty(SCALE_HANDLER_KEY)).onTouchUp(target, -1, -1);
        ((EntityZOrder)target.getProperty(Z_ORDER_HANDLER_KEY)).onTouchUp(target, -1, -1);
    }

    protected void rejectDrop(final T target) {
        // Disabled until the return move's 0.5 s delay ends, so it can't be dragged mid-move.
        target.disable();
        returnToOrigin(target, new Runnable() {
            @Override
            public void run() {
                target.enable();
            }
        });
    }

    protected void acceptDrop(final T target) {
        target.disable();
        pendingEntities.add(target);

        // Locks touch once the last entity is accepted: with 4 entities, 1 without a drop area and
        // 2 placed, completed is 3, and the last drop adds 1 pending for 3 + 1 == 4.
        if (this.completedEntities.size() + this.pendingEntities.size() == this.entities.size()) {
            this.parent.disableTouch();
        }

        moveToTarget(target, new Runnable() {
            @Override
            public void run() {
                markCompleted(target);
            }
        });
    }

    protected void markCompleted(T target) {
        playEffect(target, new Runnable() {
            @Override
            public void run() {
                // Moving the entity to completed is what satisfies the runWhen condition.
                pendingEntities.remove(target);
                completedEntities.add(target);
            }
        });
    }

    protected void swapPositions(T source, T target) {
        // Disabled while it moves back, then re-enabled after 0.5 s; unlike rejectDrop, no wrong
        // sound plays.
        source.disable();
        returnToOriginThen(source, target, new Runnable() {

            @Override
            public void run() {
                source.enable();
            }
        });
    }

    public void returnToOriginThen(T source, T target, final Runnable runnable) {
        // The 0.5 s runLater delay equals the move duration, so the runnable runs about when the
        // move ends.
        source.moveTo((Vector2)source.getProperty(ORIGINAL_POSITION_KEY), 0.5f);
        this.parent.runLater(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, 0.5f);
    }

    public void finish() {
        // 清除事件
        this.entities.apply(Entity::clearComponents);

        finishAfterFade(new Runnable() {
            @Override
            public void run() {
                DragReturnTask.this.complete();
            }
        });
    }

    public List<T> getCompletedEntities() {
        return completedEntities;
    }

    public void returnToOrigin(T target, final Runnable runnable) {
        SoundEffects.WRONG.play(parent.getAssets());
        // Plays the wrong sound and moves the entity back over 0.5 s; the runnable runs after the
        // same delay.
        target.moveTo((Vector2)target.getProperty(ORIGINAL_POSITION_KEY), 0.5f);
        this.parent.runLater(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, 0.5f);
    }

    public void finishAfterFade(final Runnable runnable) {
        // Waits 0.5 s, then runs the runnable.
        this.parent.runLater(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, 0.5f);
    }

    public void moveToTarget(T target, final Runnable runnable) {
        SoundEffects.CORRECT.play(parent.getAssets());
        // Requires a StageWidget on the target; the runnable chained with then runs after the 0.5
        // s tween.
        target.tweenTo(target.getComponent(StageWidget.class).getTargetPosition(), 0.5f).then(runnable);
    }

    public void playEffect(T target, final Runnable runnable) {
        // The drop animation plays at 0.75 scale at the entity's anchor; the runnable runs when
        // the animation completes.
        AnimationNames.DROP.scaled(0.75f).play(parent.getAssets(), target.getAnchorPosition(), runnable);
        SoundEffects.DROP_EFFECT.play(parent.getAssets());
    }
}

/*
 * Runs a drag-to-reorder puzzle over a list of entities. Each entity gets highlight actions plus
 * one shared click listener and one shared drag listener, and TV launches also get a focus
 * manager. A drag moves the held entity sideways and swaps it with the first neighbour its centre
 * passes, sending that neighbour into the slot recorded in dragOrigin. On drop, the held entity
 * tweens into the last free slot. The list is then re-sorted by on-screen order and each entity's
 * tag is checked against expectedValues at its index, with feedback for each one and onSolved once
 * every slot matches.
 */
package com.obmebex.ai.english.framework.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.EffectAnimations;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.FocusTVIM;
import com.obmebex.gdx.tv.manager.SelectionFocusTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.EntityAction;
import engine.framework.base.input.touch.ClickListener;
import engine.foundation.base.touch.handler.EntityAlpha;
import engine.framework.base.entity.effect.EntityColor;

import java.util.List;

/**
 * 处理拖曳排序类游戏的控制器
 */
public class DragSortController<T extends Entity> extends GameStage {

    /**
     * Re-sorted with the direction comparator before each index-based check, so a list index
     * matches an on-screen slot.
     */
    private EntityList<T> entities;
    /**
     * The value at index i must equal the tag of the i-th entity in sorted order, so it needs at
     * least as many entries as there are entities.
     */
    private List<Object> expectedValues;
    /**
     * The direction given to EntityComparators for every sort in this class.
     */
    private DirectionOrder order;
    /**
     * The slot left free by the held entity: set on touch down, moved to each displaced
     * neighbour's old position during the drag, and cleared once the drop tween has started.
     */
    private Vector2 dragOrigin;

    public DragSortController(JadeWorld world, EntityList<T> entities, List<Object> expectedValues, DirectionOrder order) {
        super(world);
        this.entities = entities;
        this.expectedValues = expectedValues;
        this.order = order;
    }

    @Override
    public void execute() {
        // Only TV launches get focus navigation; the predicate re-sorts the list first because
        // isCorrect reads the entity's index.
        if (LaunchConfig.launchType == LaunchType.TV) {
            // TV 模式下添加焦点输入管理，选中条件为实体已在正确位置上
            FocusTVIM tvim = new SelectionFocusTVIM(world, new Predicate<Entity>() {
                @Override
                public boolean test(Entity o) {
                    entities.sortWith(new EntityComparators(order));
                    return isCorrect((T)o);
                }
            });

            addEntity(tvim.getFocusEntity());

            world.registerManager(TVIMKey.class, tvim);
        }

        world.enableInput();

        // 添加触控响应管理拖曳排序
        final ClickListener clickListener = new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Records where the held entity started, which is the slot a displaced neighbour
                // will move into.
                dragOrigin = entity.getPosition();
                onDragStart(entity);
            }

            @Override
            public void onTouchUp(Entity entity, float startX, float startY) {
                onDragEnd(entity);
            }
        };

        // 拖曳时移动卡片，并与经过的卡片交换位置
        final DragListener dragListener = new DragListener() {

            @Override
            public void onDrag(Entity entity, float startX, float startY, float x, float y, float deltaX, float deltaY) {
                // Stops tweens of type 210 on the held entity before its X is set directly, so a
                // running tween does not also move it.
                world.getTweenManager().killTarget(entity, 210);
                // Only X follows the pointer, as startEntityX plus the total horizontal delta; Y
                // is left unchanged.
                entity.setX(startEntityX + deltaX);

                for (Entity e: entities) {
                    // The probe point uses the held entity's centre X and the other entity's own
                    // centre Y, so only horizontal overlap counts; disabled entities are still
                    // moving and are skipped.
                    if (e != entity && e.isEnabled() && e.contains(new Vector2(entity.getCenterX(), e.getCenterY()))) {
                        final Entity other = e;
                        // Stays disabled until its tween ends, so it cannot be hit again mid-move
                        // and swapped back.
                        other.disable();
                        onEntityDisplaced(other, null);
                        other.tweenPositionNow(dragOrigin.x, 0.5f).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                other.enable();
                            }
                        });
                        // The neighbour's old position becomes the new free slot: dragging past A
                        // and then B sends A to the start slot and B to A's old slot.
                        dragOrigin = other.getPosition();
                        // At most one swap happens per drag event.
                        break;
                    }
                }
            }

            @Override
            public void onDragEnd(final Entity entity, float startX, float startY, float x, float y, float deltaX, float deltaY) {
                entity.disable();
                // dragOrigin.x is read when the tween is created, so clearing dragOrigin right
                // afterwards does not affect it.
                entity.tweenPositionNow(dragOrigin.x, 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                        boolean hasCorrect = false;

                        // Sorting first makes each entity's list index match its slot, which
                        // isCorrect relies on.
                        entities.sortWith(new EntityComparators(order));
                        for (Entity e: entities) {
                            // Every entity is judged, not just the dropped one, so each drop
                            // replays correct or wrong feedback for the whole row.
                            if (isCorrect((T)e)) {
                                hasCorrect = true;
                                onCorrect(e);
                            } else {
                                onWrong(e);
                            }
                        }
                        if (hasCorrect) {
                            // The match sound plays once per drop if any slot is right, on top of
                            // the per-entity feedback.
                            SoundEffects.MATCH.play(world.getGame());
                        }
                        entity.enable();
                        // isSolved sorts again and requires every slot to match; for example,
                        // expected [a, b, c] with tags ordered a, c, b fails at index 1.
                        if (isSolved(entities, expectedValues, order)) {
                            onSolved();
                        }
                    }
                });
                dragOrigin = null;
            }
        };


        // The same two listener objects are attached to every entity, so they all share
        // dragOrigin; index and total are unused.
        entities.forEachWithIndex((Entity entity, int index, int total) -> {
            entity.addComponent(new EntityColor(1.2f));
            entity.addAction(new EntityAlpha(0.5f));
            entity.addAction(clickListener);
            entity.addAction(dragListener);
        });
    }

    protected void onSpineEntityReady(SpineAnimationEntity spineEntity) {
    }

    protected void onSolved() {
        // Touch is disabled first so no further drag starts, then finish runs synchronously
        // through runCallback.
        world.disableInput();
        runCallback(new Runnable() {
            @Override
            public void run() {
                DragSortController.this.finish();
            }
        });
    }

    /**
     * 判断实体是否在正确的位置上
     */
    private boolean isCorrect(T entity) {
        // Precondition: entities was sorted just before this call, otherwise the index does not
        // reflect the on-screen slot.
        int index = entities.indexOf(entity);
        return expectedValues.get(index).equals(entity.getTag());
    }

    /**
     * Runs the callback immediately on the calling thread; null is ignored.
     */
    public void runCallback(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 如果元素在正确位置上，做正确的提示音效
     */
    protected void onCorrect(Entity entity) {
        // Passes an empty callback, so only the sound and the effect animation occur.
        playCorrectFeedback(entity, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void playCorrectFeedback(Entity entity, Runnable callback) {
        // 提示音
        SoundEffects.CORRECT.play(world.getGame());

        // 提示动画

        EffectAnimations.CORRECT.play(world.getGame(), entity.getAnchorPosition());

        if (callback != null) {
            callback.run();
        }
    }



    /**
     * Called from touch down after dragOrigin has been set.
     */
    public void onDragStart(Entity entity) {
        SoundEffects.PICK_UP.play(world.getGame());
    }

    public void onDragEnd(Entity entity) {

    }

    /**
     * 如果元素不在正确位置上，做错误提示
     */
    protected void onWrong(Entity entity) {
        // playWrongFeedback is empty in this class, so wrong slots produce no feedback unless it
        // is overridden.
        playWrongFeedback(entity, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Meaningful as a slot number only after the list has been sorted.
     */
    protected int getIndex(Entity entity) {
        return entities.indexOf(entity);
    }

    public void playWrongFeedback(Entity entity, Runnable callback) {

    }

    /**
     * Called during a drag with a null callback, just before the displaced entity starts moving;
     * empty here.
     */
    public void onEntityDisplaced(Entity original, Runnable callback) {
    }

    /**
     * 判断拖曳排序类游戏是否已经完成
     */
    public static boolean isSolved(EntityList<? extends Entity> entities, List<Object> expectedValues, DirectionOrder order) {
        // Sorts the caller's list as a side effect of checking it.
        entities.sortWith(new EntityComparators(order));
        for (int i = 0; i < entities.size(); ++i) {
            Entity entity = entities.get(i);
            // A null entry fails the check instead of throwing.
            if (entity == null) {
                return false;
            }
            if (!expectedValues.get(i).equals(entity.getTag())) {
                return false;
            }
        }

        return true;
    }
}

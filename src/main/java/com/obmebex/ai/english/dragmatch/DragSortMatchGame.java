/*
 * Runs a drag-to-reorder round along the x axis: dragging a card over another swaps their slots.
 * The round ends once the cards, sorted by sortOrder, carry tags equal to expectedKeys in order.
 * The touch and drag listeners share lastPosition, which holds the slot the dragged card will land
 * in; it starts at the card's own position on touch down and moves to each card it displaces. On
 * TV launches a TVInputManager with a DragSortTvListener handles input, and finishLevel
 * deactivates it.
 */
package com.obmebex.ai.english.dragmatch;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.DirectionOrder;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TVInputManager;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.gdx.base.entity.handler.ZOrderHandler;
import engine.framework.base.function.EntityCallback;

import java.util.List;

public class DragSortMatchGame<T extends Entity> extends GameStage {

    private EntityList<T> entities;
    private Vector2 lastPosition;
    /**
     * Holds the tag expected at each index after sorting; it needs at least as many keys as there
     * are entities, because the checks index it by list position.
     */
    private List<Object> expectedKeys;
    private DirectionOrder sortOrder;

    public DragSortMatchGame(JadeWorld world, EntityList<T> entities, List<Object> expectedKeys, DirectionOrder sortOrder) {
        super(world);
        this.entities = entities;
        this.expectedKeys = expectedKeys;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onStart() {
        // ---------- TV相关行为监听 ----------
        if (LaunchConfig.launchType == LaunchType.TV) {
            TVInputManager behavior = new TVInputManager(root, new DragSortTvListener(this));
            root.setBehavior(TVIMKey.class, behavior);
        }
        // ---------- TV相关行为监听 ----------

        root.clearUpdaters();
        // The cards are the learner's to drag from now on (a stage before may have stopped input)
        world.enableInput();

        // 点击事件
        final ClickListener touchListener = new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The pressed card's starting position, which stays its landing slot unless a swap
                // happens during the drag.
                lastPosition = entity.getPosition();

                onEntityPressed(entity);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                onEntityReleased(entity);
            }
        };

        // 拖动事件
        final DragListener dragListener = new DragListener() {
            @Override
            public void onDrag(Entity entity, float startX, float startY, float x, float y, float dx, float dy) {
                // Stops the dragged card's running tweens of the given type before moving it by
                // hand.
                root.getTweenManager().killTarget(entity, 210);
                entity.setX(dragStartX.floatValue() + dx);

                // 检测碰撞
                for (final Entity candidate : entities) {
                    // 过滤条件
                    if (candidate == entity || !candidate.isEnabled() || !candidate.containsPoint(entity.getAnchorPosition())) {
                        // A swap target must be another enabled card whose area contains the
                        // dragged card's anchor; cards still sliding are disabled and skipped.
                        continue;
                    }

                    // 碰撞位置交换
                    candidate.disable();
                    // The displaced card slides to the slot the dragged card last claimed and
                    // stays disabled until it arrives.
                    candidate.tweenPositionNow(lastPosition.x, 0.5f).setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    candidate.enable();

                                    if (isInCorrectSlot((T) candidate)) {
                                        finishEntity(candidate);
                                    }
                                }
                            });

                    // 碰撞位置更新
                    lastPosition = candidate.getPosition();
                    // The dragged card now claims the displaced card's old slot, and at most one
                    // swap happens per drag event. Example: with cards at x 100, 200 and 300,
                    // dragging the card at 100 over the card at 200 slides that card to 100, and
                    // the dragged card settles at 200 on release.
                    break;
                }
            }

            @Override
            public void onDragEnd(final Entity entity, float startX, float startY, float x, float y, float dx, float dy) {
                entity.disable();
                // After the slide the callback does nothing once the stage has finished; otherwise
                // it re-enables the card, marks it if correct, and ends the level when every card
                // is in order.
                entity.tweenPositionNow(lastPosition.x, 0.5f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        if (isFinished()) {
                            return;
                        }

                        entity.enable();

                        if (isInCorrectSlot((T)entity)) {
                            finishEntity((T)entity);
                        }

                        if (allInCorrectOrder(entities, expectedKeys, sortOrder)) {
                            finishLevel();
                        }
                    }
                });
                lastPosition = null;
            }
        };

        entities.eachIndexed(new EntityCallback.Indexed<T>() {
            @Override
            public void call(T entity, int index, int size) {
                // 初始化缩放
                entity.addListener(new EntityColor(
                        1.2f
                ));
                // 初始化Z坐标
                entity.addListener(new ZOrderHandler(
                        0.5f
                ));

                entity.addComponent(touchListener);
                entity.addComponent(dragListener);
            }
        });
    }

    public EntityList<T> getEntities() {
        return entities;
    }

    /**
     * Swaps the slots of two cards (a move of the TV remote); once both have slid, each is judged
     * as a dragged card is.
     */
    void swapCards(final Entity held, final Entity other) {
        final float heldX = held.getX();
        held.disable();
        other.disable();
        held.tweenPositionNow(other.getX(), 0.5f);
        other.tweenPositionNow(heldX, 0.5f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                held.enable();
                other.enable();
                for (Entity card : new Entity[]{held, other}) {
                    if (isInCorrectSlot((T) card)) {
                        finishEntity(card);
                    }
                }
                if (allInCorrectOrder(entities, expectedKeys, sortOrder)) {
                    finishLevel();
                }
            }
        });
    }

    protected void finishLevel() {
        root.clearDrawables();

        if (LaunchConfig.launchType == LaunchType.TV) {
            ((TVInputManager) root.getBehavior(TVIMKey.class)).setActive(false);
        }

        runOrSkip(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private boolean isInCorrectSlot(T entity) {
        // Sorting reorders the shared list in place, so a card's index follows its on-screen
        // order. For example, with keys cat, dog and sorted tags dog, cat, the cat card sits at
        // index 1 and fails against dog.
        entities.sortWith(new EntityComparators(sortOrder));
        int idx = entities.indexOf(entity);
        return expectedKeys.get(idx).equals(entity.getTag());
    }

    protected void finishEntity(Entity entity) {
        playSuccess(entity, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void onEntityPressed(Entity entity) {
        SoundEffects.TAP.play(world.getGame());
    }

    public void runOrSkip(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    public boolean checkEntity(Entity entity) {
        return isInCorrectSlot((T)entity);
    }

    public void onEntityReleased(Entity entity) {
    }

    public void playSuccess(Entity entity, Runnable runnable) {
        SoundEffects.RIGHT.play(world.getGame());
        AnimationNames.SUCCESS.playAt(world.getGame(), entity.getAnchorPosition());

        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Also re-sorts the list in place, and returns false at the first null entity or the first tag
     * that differs from the key at its index.
     */
    public static boolean allInCorrectOrder(EntityList<? extends Entity> entities, List<Object> expectedKeys, DirectionOrder sortOrder) {
        entities.sortWith(new EntityComparators(sortOrder));
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = entities.get(i);
            if (entity == null || !expectedKeys.get(i).equals(entity.getTag())) {
                return false;
            }
        }
        return true;
    }
}

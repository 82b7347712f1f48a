/*
 * Runs a drag-to-match round over a set of entities and a fixed list of slot positions. Entities
 * wait in a queue, and start fills one slot per position from it. Each entity gets touch tracking,
 * lift and drop feedback, and a drag handler; on TV a focus manager with drop targets is also
 * registered. A drop on the entity's own area marks it placed, tweens it to its target, plays a
 * place effect and frees its slot for the next queued entity; other drops send it back. The round
 * ends when a waiting condition sees that every entity counts as free.
 */
package com.obmebex.ai.english.game.scene.board;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DragHandler;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tv.cursor.effect.CursorEffect;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.core.base.callback.CompletionCallback;
import engine.framework.base.context.GameContext;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.gdx.base.entity.handler.ZOrderHandler;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragMatchScene<T extends Entity> extends GameStage {
    public static String SCALE_HANDLER_KEY = "scale_handler";
    public static String Z_ORDER_HANDLER_KEY = "z_order_handler";
    /**
     * Property keys stored on each entity: the position it returns to after a miss, and the index of
     * the slot it occupies.
     */
    private static String ORIGINAL_POSITION_KEY = "original_position";
    private static String BOX_KEY = "box";

    private int columns = 0;
    private EntityList<T> entityList;
    /**
     * Entities not yet on the board, polled in order as slots free up.
     */
    private LinkedList<T> dragQueue;
    /**
     * Entities counted as done, either because they have no drop area or because their place
     * effect has completed; the round condition compares its size with entityList.
     */
    private List<T> freeEntities;
    private List<T> placedEntities;
    private List<Vector2> positions;
    private int slotCount;

    public DragMatchScene(JadeWorld world, EntityList<T> entityList, List<Vector2> positions) {
        super(world);
        this.entityList = entityList;
        this.positions = positions;
        this.dragQueue = new LinkedList(entityList);
    }

    /**
     * Takes one queued entity per position, so the queue must hold at least as many entities as
     * there are positions; poll returns null on an empty LinkedList.
     */
    private void placeInitialEntities() {
        for (int i = 0; i < this.positions.size(); i++) {
            this.placeAt((T) this.dragQueue.poll(), i);
        }
    }

    protected void refillSlot(T entity) {
        this.moveToSlot(entity, new Runnable() {
            @Override
            public void run() {
                // The entity moves from placed to free only after the place effect finishes, and
                // this is what eventually satisfies the round condition.
                placedEntities.remove(entity);
                freeEntities.add(entity);
            }
        });
        // the next queued entity takes over the freed box
        Entity poll = dragQueue.poll();
        // When the queue is empty, the slot stays empty.
        if (poll != null) {
            // If an entity in slot 2 is placed, the next queued entity is positioned at
            // positions.get(2).
            this.placeAt((T) poll, ((Integer) entity.getProperty(BOX_KEY)).intValue());
        }
    }

    protected void returnEntity(T entity) {
        // The entity stays disabled during the 0.5 return, so it cannot be grabbed mid-move.
        entity.disable();
        this.returnToOrigin(entity, new Runnable() {
            @Override
            public void run() {
                entity.enable();
            }
        });
    }

    protected void onEntityPlaced(T entity) {
        entity.disable();
        placedEntities.add(entity);
        // endTask fires when every entity is either free or placed; refillSlot moves an entity
        // from one list to the other, so the sum counts each entity once.
        if (freeEntities.size() + placedEntities.size() == entityList.size()) {
            stage.endTask();
        }
        this.tweenTo(entity, new Runnable() {
            @Override
            public void run() {
                refillSlot(entity);
            }
        });
    }

    @Override
    public void execute() {
        // TV setup runs before the touch wiring, and its drop listener disables each target once
        // something is dropped on it.
        if (LaunchConfig.launchType == LaunchType.TV) {
            RoundTVIM tvim = new RoundTVIM(GameContext.gameManager.getWorld());
            tvim.setFocusScale(1.5f);
            tvim.setEntities(entityList);
            tvim.setCursorEffect(new CursorEffect(0.8f).setDuration(0.5f));
            tvim.setDropListener((handle, source, target) -> target.disable());
            EntityList<Entity> positionList = stage.findEntities("tv_pos", 1);
            // Authored tv_pos markers are used only when there is exactly one per entity;
            // otherwise a placeholder is built at each entity's widget target position.
            if (positionList.size() == entityList.size()) {
                positionList.each(Entity::enable);
                positionList.each(Entity::show);
            } else {
                ObjectList<StageWidget> widgets = new ObjectList<>(entityList.mapTo(Entity::getBehavior, StageWidget.class));
                positionList = new EntityList<>(widgets.map(widgetIteration -> {
                    return new PlaceholderEntity(widgetIteration.getTargetPosition());
                }));
            }
            for (T entity : entityList) {
                tvim.addDragItem(entity, null, positionList);
            }
            GameContext.gameManager.getWorld().registerManager(TVIMKey.class, tvim);
        }
        freeEntities = new ArrayList<>();
        placedEntities = new ArrayList<>();
        // The task begun here is ended in onEntityPlaced.
        stage.beginTask();
        entityList.each(Entity::enable);
        for (T entity2 : entityList) {
            // Each entity starts at zero scale and disabled; placeAt later enables it and shows it
            // at its slot.
            entity2.setUniformScale(0.0f);
            entity2.disable();
            StageWidget widget = entity2.getBehavior(StageWidget.class);
            com.badlogic.gdx.math.Shape2D rect = null;
            if (widget != null) {
                rect = widget.getDropArea();
            }
            // entities without a drop area count as already done
            if (rect == null) {
                freeEntities.add(entity2);
            }
            // Clearing existing components leaves only the listeners added below.
            entity2.clearComponents();
            // The feedback handlers are kept as properties so that liftEntity and dropEntity can
            // drive them directly with -1 coordinates.
            entity2.setProperty(SCALE_HANDLER_KEY, new EntityColor(1.2f));
            entity2.setProperty(Z_ORDER_HANDLER_KEY, new ZOrderHandler(0.5f));
            entity2.addComponent(new TouchListener() {
                @Override
                public void onTouchEvent(Entity entity, int point, float x, float y, float pointer, float finalX) {
                    if (GameContext.gameManager.getCurrentGame() instanceof LessonSceneMainGame) {
                        ((LessonSceneMainGame) GameContext.gameManager.getCurrentGame()).getLessonWorld().getTouchTracker().track(point, entity.getCenterX(), entity.getCenterY());
                    }
                }
            });
            entity2.addComponent(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    liftEntity(entity2);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    dropEntity(entity2);
                }
            });
            // The handler gets this entity's own drop area, which is null when the entity has no
            // widget or no area.
            entity2.addComponent(new DragHandler(rect) {
                @Override
                public void onDropped(Entity entity, DropBox box, float x, float y) {
                    onEntityPlaced(entity2);
                }

                @Override
                public void onDragStart(Entity entity, float poitner, float finalX) {
                    super.onDragStart(entity, poitner, finalX);
                    setDragOffset(new Vector2(0, 0));
                }

                @Override
                public void onDragEnd(Entity entity, float x, float y) {
                    // pick the closest enabled entity whose drop area contains the drop point
                    T selectedEntity = null;
                    StageWidget widget = null;
                    for (Entity ent : entityList) {
                        StageWidget w = ent.getBehavior(StageWidget.class);
                        if (!ent.isEnabled() || w == null
                                || !this.isInside(w.getDropArea(), entity2, x, y)) {
                            continue;
                        }
                        // Among enabled candidates whose area contains the drop point, the one
                        // whose target is nearest the dragged entity wins, and ties keep the
                        // earlier one; distances of 40 and 25 select the second.
                        if (selectedEntity == null || w.getTargetPosition().dst(entity2.getPosition()) < widget.getTargetPosition().dst(entity2.getPosition())) {
                            selectedEntity = (T) ent;
                            widget = w;
                        }
                    }
                    if (selectedEntity != null) {
                        onDropOnEntity(entity2, selectedEntity);
                    } else {
                        // No enabled candidate contains the point, so the entity goes back to its
                        // recorded origin.
                        returnEntity(entity2);
                    }
                }
            }.setColumns(this.columns));
        }
        // Registered before the slots are filled. When every entity counts as free, the round is
        // wrapped up and TV input is switched off.
        stage.waitFor(new AllMatchedCondition(this), () -> {
            finishRound();
            if (LaunchConfig.launchType == LaunchType.TV) {
                ((RoundTVIM) GameContext.gameManager.getWorld().getManager(TVIMKey.class)).setEnabled(false);
            }
        });
        placeInitialEntities();
    }

    protected void finishRound() {
        // Removing the components stops all further touches before the finish, which comes 0.5
        // later.
        entityList.each(Entity::clearComponents);
        // The puzzle is whole: the hint hand stops
        ((com.obmebex.ai.english.game.BaseAiEnglishGameWorld) world).clearHints();
        this.delayCallback(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public EntityList<T> getEntities() {
        return this.entityList;
    }

    public List<T> getPlacedEntities() {
        return this.freeEntities;
    }

    public boolean isAllPlaced() {
        // True only when every entity has reached the free list.
        return this.freeEntities.size() == this.entityList.size();
    }

    public DragMatchScene setColumns(int cnt) {
        this.columns = cnt;
        return this;
    }

    public void liftEntity(T entity) {
        ((EntityColor) entity.getProperty(SCALE_HANDLER_KEY)).onTouchDown(entity, -1.0f, -1.0f);
        ((ZOrderHandler) entity.getProperty(Z_ORDER_HANDLER_KEY)).onTouchDown(entity, -1.0f, -1.0f);
    }

    public void dropEntity(T entity) {
        ((EntityColor) entity.getProperty(SCALE_HANDLER_KEY)).onTouchUp(entity, -1.0f, -1.0f);
        ((ZOrderHandler) entity.getProperty(Z_ORDER_HANDLER_KEY)).onTouchUp(entity, -1.0f, -1.0f);
    }

    public void moveToSlot(T entity, Runnable callback) {
        // The effect plays one z-layer above the entity at three-quarter scale, and the callback
        // runs only when it completes; the sound starts at once.
        AnimationNames.PLACE_EFFECT.withScale(0.75f).withZOrder(entity.getZOrder() + 1).play(stage.getAsset(), entity.getAnchorPosition(), new CompletionCallback<SpineAnimationEntity>() {
            @Override
            public void onComplete(SpineAnimationEntity dragEffectEntity) {
                callback.run();
            }
        });
        SoundEffects.PLACE.play(this.stage.getAsset());
    }

    public void returnToOrigin(T entity, Runnable callback) {
        SoundEffects.WRONG.play(this.stage.getAsset());
        // The callback is timed with runLater for the same 0.5 as the move, not tied to the end of
        // the tween.
        entity.moveTo((Vector2) (entity.getProperty(ORIGINAL_POSITION_KEY)), 0.5f);
        this.stage.runLater(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        }, 0.5f);
    }

    public void tweenTo(T entity, Runnable onDone) {
        SoundEffects.MATCH.play(this.stage.getAsset());
        // The entity needs a StageWidget behavior, and the callback fires when the move tween
        // completes.
        entity.moveTo((entity.getBehavior(StageWidget.class)).getTargetPosition(), 0.5f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                onDone.run();
            }
        });
    }

    protected void onDropOnEntity(T srcEntity, T dstEntity) {
        srcEntity.disable();
        // The entity returns to its recorded origin and is re-enabled 0.5 later.
        this.slideBack(srcEntity, dstEntity, new Runnable() {
            @Override
            public void run() {
                srcEntity.enable();
            }
        });
    }

    public void slideBack(T entity, T box, Runnable callback) {
        entity.moveTo((Vector2) entity.getProperty(ORIGINAL_POSITION_KEY), 0.5f);
        this.stage.runLater(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        }, 0.5f);
    }

    public void delayCallback(Runnable runnable) {
        this.stage.runLater(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, 0.5f);
    }

    private void placeAt(T entity, int box) {
        entity.setProperty(BOX_KEY, box);
        entity.setAlignedPosition(this.positions.get(box));
        // The origin is recorded after aligning, as the position moveTo takes, so a miss returns
        // the entity to this slot.
        entity.setProperty(ORIGINAL_POSITION_KEY, entity.getPosition());
        entity.enable();
        entity.setVisible(true);
        this.resetScale(entity);
    }

    protected void resetScale(T entity) {
        entity.tweenRotation(1.0f, 0.4f).ease(aurelienribon.tweenengine.equations.Quad.INOUT);
    }
}

/*
 * Touch-aware animation entity that reports touches to its scene. addToWorld sets state 2 and
 * attaches a configured behavior before calling the parent addToWorld. The parent's final init
 * call saves the original rotation, scale and z order and registers touch listeners, which
 * subclasses extend. It then adds a scale bounce and reorders components so click and drag
 * listeners come last. Touches pass through onTouchDown, onTouchMove and onTouchUp to a
 * MazePuzzleCallback scene as states 1, 2 and 3, and onClick goes to a ClickHandler scene.
 */
package com.obmebex.ai.english.framework.element.common.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.logic.base.callback.MazePuzzleCallback;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.function.EntityAction;
import engine.framework.base.input.touch.ClickListener;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.touch.handler.TouchListener;
import engine.core.entity.action.touch.TouchScaleAction;

import java.util.ArrayList;
import engine.framework.base.component.Component;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 这里在动画对象，比如Spine上做抽象
 */
public class BaseTouchEntity extends BaseAttachmentEntity {
    public static final int STATUS_SETTLE = 1;
    public static final int STATUS_UNSETTLE = 2;

    /**
     * 原始的位置旋转角度
     */
    private float orgRotation;

    /**
     * 原始缩放值
     */
    private float orgScale;

    /**
     * 原始的位置Z_ORDER
     */
    private int orgZOrder;

    /**
     * 触屏位置
     */
    private Vector2 touchPosition = new Vector2();

    /**
     * 是否本次屏上按下
     */
    private boolean isTouched;

    /**
     * 缺省的按下时放大比例值
     */
    private static final float DEFAULT_SCALE_RELATIVE_SIZE = 1.35f;
    private static final float DEFAULT_SCALE_DURATION_UP = 0.1f;
    private static final float DEFAULT_SCALE_DURATION_DOWN = 0.1f;

    public float getOrgRotation() {
        return orgRotation;
    }


    public float getOrgScale() {
        return orgScale;
    }

    public void setOrgZOrder(int orgZOrder) {
        this.orgZOrder = orgZOrder;
    }

    public int getOrgZOrder() {
        return orgZOrder;
    }

    public BaseTouchEntity() {
        super();
    }

    /**
     * Does nothing unless the scene implements ClickHandler.
     */
    protected void onClick() {
        if (scene instanceof ClickHandler) {
            ((ClickHandler) scene).onEntityClick(this);
        }
    }

    public BaseTouchEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public BaseTouchEntity(AnimationFrames animationFrames) {
        super(animationFrames);
    }

    @Override
    public BaseTouchEntity addToWorld(JadeWorld world) {
        setState(2);
        // The behavior is added only when a name is configured and the assets hold data for it.
        if (entityCreationValue.getBehaviorName() != null && world.getAssets().getBehaviorData(entityCreationValue.getBehaviorName()) != null) {
            addComponent(new EntityBehavior(world.getAssets().getBehaviorData(entityCreationValue.getBehaviorName())));
        }
        return (BaseTouchEntity) super.addToWorld(world);
    }

    @Override
    public void init() {
        // The order matters: listeners from initTouchListeners overrides must exist before
        // setupBehaviors sorts the components.
        super.init();
        saveOriginalState();
        initTouchListeners();
        setupBehaviors();
    }

    public void saveOriginalState() {
        // Values are captured at init; later changes to rotation, scale or z order do not update
        // them unless this is called again.
        setOrgRotation(getRotation());
        setOrgScale(this.getAverageScale());
        setOrgZOrder(getZOrder());
    }

    protected void initTouchListeners() {
        addComponent(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                BaseTouchEntity.this.onTouchDown(entity, x, y);
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                super.onTouchDrag(entity, x, y);
                BaseTouchEntity.this.onTouchMove(entity, x, y);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                super.onTouchUp(entity, x, y);
                BaseTouchEntity.this.onTouchUp(entity, x, y);
                // Only entities created with type touch report a click on release; clickable and
                // draggable subclasses report it from their own listeners. This needs an entity
                // creation value, as set by create.
                if (getEntityCreationValue().getType().equals(EntityType.touch.name())) {
                    onClick();
                }
            }
        });
    }

    protected void onTouchDown(Entity entity, float x, float y) {
        setTouched(true);
        touchPosition.set(x, y);
        notifyTouchState(1, x, y);
    }

    protected void onTouchUp(Entity entity, float x, float y) {
        setTouched(false);
        touchPosition.set(x, y);
        notifyTouchState(3, x, y);
    }

    protected void onTouchMove(Entity entity, float x, float y) {
        touchPosition.set(x, y);
        notifyTouchState(2, x, y);
    }

    /**
     * touchState is 1 for down, 2 for move and 3 for up.
     */
    protected void notifyTouchState(int touchState, float x, float y) {
        if (scene instanceof MazePuzzleCallback) {
            ((MazePuzzleCallback) scene).onTouchStatus(this, touchState, x, y);
        }
    }

    public boolean isTouched() {
        return isTouched;
    }

    public void setTouched(boolean hasTouched) {
        this.isTouched = hasTouched;
    }

    // 设置各种行为
    public void setupBehaviors() {
        addScaleBounce();
        sortActions();
    }

    public void setOrgRotation(float orgRotation) {
        this.orgRotation = orgRotation;
    }

    public void setOrgScale(float orgScale) {
        this.orgScale = orgScale;
    }

    /**
     * 增加点击时微量弹起的元素
     */
    private void addScaleBounce() {
        // Scales are read at init time: with an average scale of 2 the action gets 2.7 and 2, with
        // 0.1 seconds for each duration.
        addComponent(new TouchScaleAction(getAverageScale() * DEFAULT_SCALE_RELATIVE_SIZE, this.getAverageScale(), DEFAULT_SCALE_DURATION_UP, DEFAULT_SCALE_DURATION_DOWN).setTarget(this));
    }

    /**
     * 让变换器在前，事件监听器在后
     */
    private void sortActions() {
        List<Component<?>> entityActions = new ArrayList<Component<?>>(this.getComponents());
        // Collections.sort is stable, so non-listener components keep their order and
        // ClickListener and DragListener move to the end; a clickable entity with a configured
        // behavior goes from [EntityBehavior, TouchListener, ClickListener, TouchScaleAction] to
        // [EntityBehavior, TouchListener, TouchScaleAction, ClickListener].
        Collections.sort(entityActions, new Comparator<Component<?>>() {
            @Override
            public int compare(Component<?> o1, Component<?> o2) {
                return (o1 instanceof ClickListener || o1 instanceof DragListener) ?
                        ((o2 instanceof ClickListener || o2 instanceof DragListener) ? 0 : 1) :
                        ((o2 instanceof ClickListener || o2 instanceof DragListener) ? -1 : 0);
            }
        });
        // The components are cleared and re-added in sorted order, because the list sorted above
        // wraps a separate array.
        clearComponents();
        for (Component<?> action : entityActions) {
            addComponent(action);
        }
    }

    // The entity that goes with this one while it is asked for (a light on its place)
    private Entity attachedEntity;

    /** The point a drop is judged by: the centre of the entity. */
    public Vector2 getDropPoint() {
        return new Vector2(getCenterX(), getCenterY());
    }

    /** The entity that goes with this one (attachEntity), or null. */
    public Entity getAttachedEntity() {
        return attachedEntity;
    }

    /** The entity goes with this one from now on, e.g. the light of the place it is asked to go to. */
    public void attachEntity(Entity entity) {
        attachedEntity = entity;
    }

    /** The z order the entity had when it was made (saveOriginalState). */
    public int getInitialZOrder() {
        return getOrgZOrder();
    }
}

/*
 * Touch entity that the user can drag and that tweens can move back. A touch-down starts a drag,
 * raising the z order by Z_ORDER_DRAG_EXTRA and optionally capturing the origin. The drag listener
 * records the latest coordinates into dragData and, on drop, calls onClick so the scene decides
 * what happens, using isClick to tell a tap from a drag. The tween helpers move the entity and end
 * the drag in their callbacks, restoring the z order. Fixed axes pin the position to
 * originPosition on every update.
 */
package com.obmebex.ai.english.framework.element.common.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.touch.drag.DragListener;

/**
 * 可拖拽的角色
 */
/*
 * 可拖拽对象
 */
public class BaseDraggableSpineEntity extends BaseTouchEntity {
    /**
     * 缺省的Z_ORDER拖拽偏移
     */
    private static final int Z_ORDER_DRAG_EXTRA = 1000;

    /**
     * 缺省的点击边界判定
     */
    private final static int DEFAULT_CLICK_BOUNDARY = 10;

    /**
     * 是否在拖拽中
     */
    private boolean isDragging;

    /**
     * 记录原始位置
     */
    private Vector2 originPosition;
    /**
     * 拖拽坐标点记录
     */
    private float[] dragData = new float[6];

    /**
     * x轴是否不可移动
     */
    private boolean isFixedXAxis;
    /**
     * y轴是否不可移动
     */
    private boolean isFixedYAxis;


    /** Where the entity goes back to: its origin. */
    public Vector2 sortActions() {
        return originPosition.cpy();
    }

    public void setOriginPosition(Vector2 originPosition) {
        this.originPosition = originPosition;
    }

    public Vector2 getOriginPosition() {
        return originPosition;
    }

    /**
     * Returns the live array: indices 0 to 5 hold x, y, screenX, screenY, orgScreenX and
     * orgScreenY of the most recent drag or drop event.
     */
    public float[] getDragData() {
        return dragData;
    }

    public BaseDraggableSpineEntity() {
        super();
    }

    public BaseDraggableSpineEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public BaseDraggableSpineEntity(AnimationFrames animationFrames) {
        super(animationFrames);
    }

    public boolean isClick() {
        // Uses the length of the last orgScreenX/orgScreenY pair: (3, 4) gives 5 and counts as a
        // click, (6, 8) gives exactly 10 and does not; before any drag both are 0, so it returns
        // true.
        return Vector2.len(dragData[4], dragData[5]) < DEFAULT_CLICK_BOUNDARY;
    }

    /**
     * 设置X轴是否固定
     *
     * @param isFixedXAxis
     */
    public void setFixedXAxis(boolean isFixedXAxis) {
        this.isFixedXAxis = isFixedXAxis;
    }

    /**
     * 设置Y轴是否固定
     *
     * @param isFixedYAxis
     */
    public void setFixedYAxis(boolean isFixedYAxis) {
        this.isFixedYAxis = isFixedYAxis;
    }

    @Override
    public void saveOriginalState() {
        super.saveOriginalState();
        // Called from init, which gives the fixed-axis code in updateSelf an origin to read; the
        // position is copied so later moves do not change it.
        setOriginPosition(getPosition().cpy());
    }

    @Override
    public void initTouchListeners() {
        super.initTouchListeners();
        addComponent(new DragListener() {
            @Override
            public void onDrag(Entity entity, float x, float y, float screenX, float screenY, float orgScreenX, float orgScreenY) {
                super.onDrag(entity, x, y, screenX, screenY, orgScreenX, orgScreenY);
                dragData[0] = x;
                dragData[1] = y;
                dragData[2] = screenX;
                dragData[3] = screenY;
                dragData[4] = orgScreenX;
                dragData[5] = orgScreenY;
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float screenX, float screenY, float orgScreenX, float orgScreenY) {
                // 拖拽结束
                super.onDragEnd(entity, x, y, screenX, screenY, orgScreenX, orgScreenY);
                dragData[0] = x;
                dragData[1] = y;
                dragData[2] = screenX;
                dragData[3] = screenY;
                dragData[4] = orgScreenX;
                dragData[5] = orgScreenY;
                // Every drop reports a click to the scene; the scene can call isClick and
                // getDragData to tell a tap from a real drag.
                BaseDraggableSpineEntity.this.onClick();

            }
        });

    }

    /**
     * The entity going back to its place over the seconds; then runs (may be null) once there.
     */
    public engine.framework.base.action.Action createReturnAction(float duration, Runnable then) {
        engine.framework.base.action.Action action =
                new com.obmebex.ai.english.framework.interaction.drag.action.DragReturnAction(this).setDuration(duration);
        if (then != null) {
            action.onComplete(then);
        }
        return action;
    }

    /**
     * The point a drop is judged by: the centre of the entity (x, y).
     */
    public float[] addScaleBounce() {
        return new float[]{getCenterX(), getCenterY()};
    }

    public final void onDragStop() {
        endDrag();
    }

    public final void onDragRelease() {
        endDrag();
    }

    /**
     * 点下的时候，被选中，且开始拖拽，Z_ORDER加1000
     */
    @Override
    protected void onTouchDown(Entity entity, float x, float y) {
        // startDrag runs before the base handling, so the scene's touch-state callback already
        // sees the raised z order and any newly saved origin.
        startDrag();
        super.onTouchDown(entity, x, y);
    }

    /**
     * 开始拖拽
     */
    private void startDrag() {
        if (!isDragging) {
            // The origin is captured only when a new drag starts and the subclass opts in; by
            // default the origin stays where init saved it.
            if (shouldSaveOrigin()) {
                setOriginPosition(getPosition().cpy());
            }
            setZOrder(getZOrder() + Z_ORDER_DRAG_EXTRA);
        }
        isDragging = true;
        // Taken up by the finger, it no longer follows what it stood on (a popup's place)
        for (Object component : getComponents()) {
            if (component instanceof com.obmebex.gdx.entity.follow.EntityFollower) {
                removeComponent((com.obmebex.gdx.entity.follow.EntityFollower) component);
            }
        }
    }

    /**
     * 结束拖拽
     */
    private void endDrag() {
        isDragging = false;
        // The guard keeps the z order from going negative: 1005 drops to 5, while 300 is left
        // unchanged.
        if (getZOrder() >= Z_ORDER_DRAG_EXTRA) {
            setZOrder(getZOrder() - Z_ORDER_DRAG_EXTRA);
        }
    }

    static void endDragOf(BaseDraggableSpineEntity entity){
        entity.endDrag();
    }

    /**
     * 子类可以有自己的实现
     *
     * @return true - 实现初始位置的存储
     */
    protected boolean shouldSaveOrigin() {
        return false;
    }

    /**
     * 固定轴时保持原始坐标
     */
    @Override
    public void updateSelf(float v) {
        super.updateSelf(v);

        // Pinning happens after the parent update, so any movement on that axis during the frame
        // is undone.
        if (isFixedXAxis) {
            setX(originPosition.x);
        }

        if (isFixedYAxis) {
            setY(originPosition.y);
        }
    }

    /**
     * 从外部设置元素一步到位
     *
     * @param endPosition
     * @param dur
     * @param callback
     */
    public void tweenTo(Vector2 endPosition, float dur, TweenCallback callback) {
        Tween.to(this , EntityAccessor.XY,dur)
                .target(endPosition.x, endPosition.y).ease(Linear.INOUT)
                .start(getScene().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Ending the drag restores the z order before the caller's callback runs;
                        // a null callback is allowed.
                        endDragOf(BaseDraggableSpineEntity.this);
                        if (callback != null) {
                            callback.onEvent(type, source);
                        }
                    }
                });
    }

    /**
     * 将自己归复原位
     *
     * @param duration        持续时长
     * @param tweenCallback
     */
    public BaseTween returnToOrigin(float duration, TweenCallback tweenCallback) {
        Tween tween = Tween.to(this , EntityAccessor.XY, duration);
        tween.target(originPosition.x, originPosition.y).ease(Linear.INOUT)
                .start(getScene().getTweenManager());
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Besides ending the drag, the entity is re-enabled; the tween is returned so the
                // caller can keep hold of it.
                endDragOf(BaseDraggableSpineEntity.this);
                setEnabled(true);
                if (tweenCallback != null) {
                    tweenCallback.onEvent(type, source);
                }
            }
        });
        return tween;
    }

    /**
     * 将自己归复原位
     *
     * @param duration
     * @param tweenCallback
     */
    public void returnToOriginWithHint(float duration, TweenCallback tweenCallback) {

        Timeline timeline = Timeline.createSequence();

        timeline.push(new engine.core.base.tween.effect.ShakeTween(20, 2, 0.35f, 1).create(this));
        timeline.push(Tween.to(this , EntityAccessor.XY, duration).target(originPosition.x, originPosition.y).ease(Linear.INOUT));

        timeline.start(getScene().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // On completion the drag ends and the rotation returns to the value saved
                        // by saveOriginalState before the caller's callback runs.
                        endDragOf(BaseDraggableSpineEntity.this);
                        setRotation(getOrgRotation());
                        if (tweenCallback != null) {
                            tweenCallback.onEvent(type, source);
                        }
                    }
                });

    }

    /** Where the entity started (getOriginPosition). */
    public Vector2 getOrgPosition() {
        return getOriginPosition();
    }

    // Whether the entity is on its way back to where its drag began
    private boolean reverting;

    /** Whether the entity is on its way back to where its drag began. */
    public boolean isReverting() {
        return reverting;
    }

    public void setReverting(boolean reverting) {
        this.reverting = reverting;
    }
}

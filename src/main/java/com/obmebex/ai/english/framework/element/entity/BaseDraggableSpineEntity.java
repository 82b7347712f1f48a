/*
 * A Spine animation entity that can be dragged and sent back. A drag start records the home
 * position and lifts the entity 1000 z-order steps; drag end, cancel, release and the completion
 * of each return tween drop it again through endDrag. Subclasses call playReturnSequence,
 * returnToNormal or tweenToPosition to animate it on the scene's tween manager. Each of these ends
 * with endDrag and then an optional caller callback. The other touch callbacks are empty hooks for
 * subclasses.
 */
package com.obmebex.ai.english.framework.element.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.entity.effect.EntityColor;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.core.base.action.sequence.TweenSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

public class BaseDraggableSpineEntity extends SpineAnimationEntity implements EntityTouchListener, DraggableEntity, AnimationNames {

    /**
     * Home position captured at the first drag start and null until then. The return animations
     * read it, so a drag must have begun before they are called.
     */
    protected Vector2 normalPosition;

    private boolean isDragging;

    public BaseDraggableSpineEntity(AnimationAsset asset) {
        super(asset);

        initDragEffect();
    }

    public BaseDraggableSpineEntity(AnimationFrames frames) {
        super(frames);

        initDragEffect();
    }

    /**
     * Copies name, position, alpha, scale, rotation and z-order from the source, then adds the
     * drag effect like the other constructors do.
     */
    public BaseDraggableSpineEntity(SpineAnimationEntity spineAnimationEntity) {
        super(spineAnimationEntity);

        setName(spineAnimationEntity.getName());
        setPositionVector(spineAnimationEntity.getPosition());
        setAlpha(spineAnimationEntity.getAlpha());
        setUniformScale(spineAnimationEntity.getAverageScale());
        setRotation(spineAnimationEntity.getRotation());
        setZOrder(spineAnimationEntity.getZOrder());

        initDragEffect();
    }

    /**
     * 开始拖拽时，保存初始位置
     */
    private void beginDrag() {
        // Only the first start of a drag records the position, so the home stays where the drag
        // began. cpy() takes a snapshot instead of holding the vector that getPosition returns.
        if (!isDragging) {
            normalPosition = getPosition().cpy();
        }
        isDragging = true;
        // Lifts the entity above the others while it is dragged; endDrag takes the 1000 off again.
        setZOrder(getZOrder() + 1000);
    }

    /**
     * 结束拖拽时
     */
    public void endDrag() {
        boolean wasDragging = isDragging;
        isDragging = false;
        // The guard stops repeated endDrag calls, such as onDragEnd followed by a return tween's
        // callback, from pushing the z-order below its start. With z 5 lifted to 1005, the first
        // call gives 5 and the second leaves it at 5.
        if (wasDragging) {
            setZOrder(getZOrder() - 1000);
        }
    }

    public boolean isDragging() {
        return isDragging;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {

    }

    @Override
    public void onDragMove(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {

    }

    /**
     * A step of a drag (onDragMove).
     */
    public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        onDragMove(entity, x, y, startX, startY, offsetX, offsetY);
    }

    @Override
    public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        endDrag();
    }

    /**
     * A second route into endDrag for subclasses; it is final, so it cannot be overridden.
     */
    protected final void onDragCancel() {
        endDrag();
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        beginDrag();
    }

    /**
     * 初始化拖拽动画
     */
    protected void initDragEffect() {
        // Only entities that InteractionHelper reports as able to interact get the colour
        // component.
        if (!InteractionHelper.canInteract(this)) {
            return;
        }

        addComponent(new EntityColor(1.2f, 1.0f, 0.1f, 0.2f));
    }

    protected final void onDragRelease() {
        endDrag();
    }


    /**
     * 收回动画
     *
     * @param time     收回的时间
     * @param callback 完成后的回调
     */
    protected void playReturnSequence(float time, final TweenCallback callback) {
        // Rotation is zeroed before the shake and again in the final callback.
        setRotation(0);

        TweenSequence sequence = new TweenSequence();

        // The sequence runs its steps one after another: a shake of strength 10 over half the
        // given time with setRepeat(1, 0), then a move to normalPosition over the full time, then
        // the callback.
        ShakeAction shake = new ShakeAction(this).setStrength(10).duration(time / 2).setRepeat(1, 0);
        sequence.push(shake);

        MoveToAction action = new MoveToAction(this);
        action.to(normalPosition.x, normalPosition.y);
        action.duration(time);

        sequence.push(action);

        sequence.push(new ActionCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setRotation(0);
                endDrag();

                // The caller's callback is optional; endDrag has already run either way.
                if (callback != null) {
                    callback.onEvent(type, source);
                }
            }

        });

        sequence.start();
    }

    /**
     * 返回到初始位置
     *
     * @param time     收回的时间
     * @param callback 完成后的回调
     */
    protected void returnToNormal(float time, final TweenCallback callback) {
        // Tweens the two values of type 210 toward normalPosition on the scene's tween manager, so
        // getScene() must be non-null. The callback is set on the started tween; it ends the drag
        // and then forwards to the caller's callback if one was given.
        Tween.to(this, EntityAccessor.XY, time).target(normalPosition.x, normalPosition.y).ease(aurelienribon.tweenengine.equations.Linear.INOUT).start(getScene().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        endDrag();
                        if (callback != null) {
                            callback.onEvent(i, baseTween);
                        }
                    }
                });
    }

    /**
     * 到指定位置
     *
     * @param target   目标位置
     * @param time     收回的时间
     * @param callback 完成后的回调
     */
    protected void tweenToPosition(Vector2 target, float time, final TweenCallback callback) {
        // Works like returnToNormal but aims at target, which is read once at call time.
        // normalPosition is left unchanged, so a later return still goes back to where the drag
        // began.
        Tween.to(this, EntityAccessor.XY, time).target(target.x, target.y).ease(aurelienribon.tweenengine.equations.Linear.INOUT).start(getScene().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        endDrag();
                        if (callback != null) {
                            callback.onEvent(i, baseTween);
                        }
                    }
                });
    }

    /**
     * The learner let go of it at the point: its drag ends.
     */
    public void onRelease(Entity entity, float x, float y) {
        endDrag();
    }

    /**
     * Whether it takes touches, and so can be dragged.
     */
    public void setDragEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Where a subclass adds its own touch listeners (besides the drag); the subclass runs it once
     * it is set up.
     */
    protected void initListeners() {
    }
}

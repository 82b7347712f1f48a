/*
 * A fruit the player drags onto a train. initStepOperator must run before updateStep, which each
 * frame moves the fruit along a FruitPathMover path read from the fruit_start and fruit_end
 * entities and enables interaction once the fruit is inside a horizontal window of the view.
 * Starting a drag pauses the mover and raises the fruit's z order; ending it hands the fruit to
 * the selection tracker and stores what the tracker returns as the result. An int state, changed
 * by the mover's listener, by updateStep and by the round controller's markFinished and
 * markInTrain, tells whether the fruit is ready, interactive, done or seated in a train.
 */
package com.obmebex.ai.english.game.object.choose.fruit.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.DraggableEntity;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.MoveHintAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitGame;
import com.obmebex.ai.english.game.object.choose.fruit.ObjectChooseFruitWorld;
import com.obmebex.ai.english.game.object.choose.fruit.config.FruitConstants;
import com.obmebex.ai.english.game.object.choose.fruit.exception.ObjectChooseFruitException;
import com.obmebex.ai.english.game.object.choose.fruit.manager.FruitSelectionTracker;
import com.obmebex.ai.english.game.object.choose.fruit.mover.FruitPathMover;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.log.AppLog;

import aurelienribon.tweenengine.Tween;

public class FruitEntity extends SpineAnimationEntity implements DraggableEntity, Draggable, EntityTouchListener {

    private static final int STATE_READY = 1;
    private static final int STATE_INTERACT = 2;
    private static final int STATE_FINISH = 3;
    private static final int STATE_INTERRUPT = 4;
    private static final int STATE_IN_TRAIN = 5;

    /**
     * These bounds are added to the view's x. With a view x of 0, a ready fruit becomes
     * interactive strictly between x 108 and 1070, and any fruit left of 108 is disabled.
     */
    private static final float MIN_X = 108f;
    private static final float MAX_X = 1070f;

    /**
     * The z order is set when a drag starts; after a correct drop, the round controller sets it to
     * one below its train's.
     */
    private static final int Z_ORDER_DRAG = 1000;

    private ObjectChooseFruitWorld world;
    private ObjectChooseFruitGame game;
    private FruitSelectionTracker fruitContainer;
    private FruitPathMover fruitStepOperator;
    private Vector2 hintPosition;

    private boolean isInteract;

    private int state;

    /**
     * Its name is what getTargetName returns, and a train must have that name for a drop to count
     * as correct.
     */
    private SpineAnimationEntity targetEntity;

    /**
     * Null until the first drag ends.
     */
    private InteractionListener result;

    public FruitEntity(AnimationAsset e, SpineAnimationEntity targetEntity, ObjectChooseFruitGame game) {
        super(e);
        this.game = game;
        world = game.getWorld();
        this.targetEntity = targetEntity;
    }

    public void initStepOperator() {
        fruitStepOperator = new FruitPathMover();
        fruitStepOperator.setVelocity(FruitConstants.FRUIT_VELOCITY);
        Vector2 startPosition = world.findEntity("fruit_start").getPosition();
        fruitStepOperator.setStartPosition(startPosition);
        Vector2 endPosition = world.findEntity("fruit_end").getPosition();
        fruitStepOperator.setEndPosition(endPosition);
        // Maps mover events onto this fruit's state: start gives READY, end gives FINISH and
        // interrupt gives INTERRUPT.
        fruitStepOperator.setListener(new FruitPathMover.MoveListener() {
            @Override
            public void start() {
                state = STATE_READY;
            }

            @Override
            public void onEndReached() {
                state = STATE_FINISH;
            }

            @Override
            public void onInterrupt() {
                state = STATE_INTERRUPT;
            }
        });
    }

    /**
     * 拖动提示：从当前位置左侧 60 处移向提示位置
     */
    @Override
    public InteractionAction createHintAction() {
        return new MoveHintAction(getPosition().cpy().sub(60f, 0),
                hintPosition);
    }

    @Override
    public InteractionListener getResult() {
        return result;
    }

    @Override
    public InteractionAction createInteractionAction() {
        return createHintAction();
    }

    @Override
    public InteractionListener createInteractionListener() {
        return getResult();
    }

    /**
     * Taken by its train: it rides in it and takes no more drags.
     */
    @Override
    public void onClick() {
        disableInteract();
    }

    /**
     * Not taken: it leaves the belt and takes no more drags.
     */
    @Override
    public void onRelease() {
        disableInteract();
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onTouchDown(Entity e, float x, float y) {

    }

    @Override
    public void onDragMove(Entity e, float x, float y, float dx, float dy, float vx, float vy) {

    }

    /**
     * 停止自身补间并缩小到 0.6
     */
    @Override
    public void onTouchUp(Entity e, float x, float y) {
        world.getTweenManager().killTarget(this);
        Tween.to(this, 303, 0.3f)
                .target(0.6f)
                .start(world.getTweenManager());
    }

    /**
     * 鼠标抬起逻辑
     */
    @Override
    public void onDragEnd(Entity e, float x, float y, float dx, float dy, float vx, float vy) {
        // The result is stored before the interaction manager is notified, so getResult already
        // holds this drop's outcome when the notification arrives.
        result = fruitContainer.onFruitDropped(this, x, y);
        world.getInteractionManager().notifyDrop();
    }

    @Override
    public void onDragStart(Entity e, float x, float y) {
        // Interaction is cut off and the mover paused. If the mover was mid-interaction, its next
        // move call reports an interrupt and this fruit's state becomes INTERRUPT.
        isInteract = false;
        fruitStepOperator.setPaused(true);
        setZOrder(Z_ORDER_DRAG);
        Tween.to(this, 303, 0.15f)
                .target(1.2f)
                .start(world.getTweenManager());
    }

    @Override
    public void onActivate() {
        world.getInteractionManager().notifyActivate(this, null);
    }

    @Override
    public void onFocusGained() {
    }

    @Override
    public void disableInteract() {
        isInteract = false;
    }

    @Override
    public void onFocusLost() {
    }

    public void setHintPosition(Vector2 position) {
        hintPosition = position;
    }

    public void setInteract(boolean isInteract) {
        this.isInteract = isInteract;
    }

    public void setFruitContainer(FruitSelectionTracker fruitContainer) {
        this.fruitContainer = fruitContainer;
    }

    public void updateStep() {
        if (fruitStepOperator == null) {
            AppLog.error(new ObjectChooseFruitException("step operator should be set before updating position"));
        }

        fruitStepOperator.move(this);
        // Only a READY fruit inside the window switches to INTERACT, so this happens once per path
        // start. A fruit past the right bound keeps its current flags.
        if (getX() > world.getViewX() + MIN_X && getX() < world.getViewX() + MAX_X && state == STATE_READY) {
            setInteract(true);
            setEnabled(true);
            state = STATE_INTERACT;
        }
        // Left of the window the fruit is disabled whatever its state.
        if (getX() < world.getViewX() + MIN_X) {
            setInteract(false);
            setEnabled(false);
        }
    }

    @Override
    public String getTypeName() {
        return "ObjectChooseFruitEntity";
    }

    public String getTargetName() {
        return targetEntity.getName();
    }

    public void markFinished() {
        this.state = STATE_FINISH;
    }

    public void markInTrain() {
        this.state = STATE_IN_TRAIN;
    }

    public boolean isFinished() {
        return this.state == STATE_FINISH;
    }

    public boolean isInTrain() {
        return this.state == STATE_IN_TRAIN;
    }

    /**
     * The target is fixed at call time: the current position shifted in y by the view height plus
     * the fruit's own height.
     */
    public Tween createEntryTween() {
        return TweenFactory.moveTo(
                this,
                0.5f,
                getPosition().add(0, world.getViewHeight() + getHeight()));
    }
}

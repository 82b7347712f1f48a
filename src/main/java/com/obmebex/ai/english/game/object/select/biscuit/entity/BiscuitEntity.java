/*
 * Turns a Spine animation entity into a draggable biscuit that the player drops onto the entity
 * named "boy". The constructor puts this wrapper into the world in place of the raw entity and
 * records the start position. A touch-down lifts the biscuit in z-order, and the drag end decides
 * between delivery and return. The world's shared biscuitDelivered flag allows only one delivery:
 * the first biscuit to land on the boy stops being interactable and fires the completion listener,
 * and every other drop resets the interaction manager and animates the biscuit home.
 */
package com.obmebex.ai.english.game.object.select.biscuit.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.select.biscuit.ObjectSelectBiscuitGame;
import com.obmebex.ai.english.game.object.select.biscuit.ObjectSelectBiscuitWorld;
import com.obmebex.ai.english.game.object.select.biscuit.callback.BiscuitCompleteListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

public class BiscuitEntity extends BaseDraggableSpineEntity implements Interactable {
    /**
     * The world is read from the game singleton when the field is initialised, so the game must
     * already hold its world before any biscuit is built.
     */
    private ObjectSelectBiscuitWorld world = ObjectSelectBiscuitGame.getInstance().getWorld();
    private boolean isInteractive;
    /**
     * Home position captured at construction; every return sequence moves here, and onDragStart
     * copies it into the inherited normal position.
     */
    private Vector2 orgPosition;
    private BiscuitCompleteListener runnable;
    /**
     * A separate field from the inherited normalPosition that onDragStart writes; only beginDrag
     * assigns this one.
     */
    private Vector2 normalPosition;

    public BiscuitEntity(SpineAnimationEntity entity, final BiscuitCompleteListener runnable) {
        super(entity);
        // The world holds the wrapper instead of the wrapped Spine entity, so the world tracks one
        // object for this biscuit rather than two.
        world.removeEntity((Entity) entity);
        world.addEntity(this);
        this.runnable = runnable;
        isInteractive = true;
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity e, float x, float y) {
                beginDrag();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });
        // cpy() gives a new vector, so later moves of the entity do not shift the stored home
        // position.
        orgPosition = entity.getPosition().cpy();

    }

    private void beginDrag() {
        // The position is snapshotted only when no drag is in progress, so a repeated touch-down
        // during a drag keeps the first value.
        if (!isDragging()) {
            normalPosition = getPosition().cpy();
        }
        // Adds 1000 on every touch-down so the held biscuit draws above its neighbours.
        setZOrder(getZOrder() + 1000);
    }

    private void bounceBack() {
        // The interaction manager is reset before the return animation starts, not after it ends.
        world.getInteractionManager().reset();
        playReturnSequence(0.3f, null);
    }

    private void finish() {
        this.setVisibility(INVISIBLE);
        this.isInteractive = false;
        this.runnable.onComplete();
    }

    @Override
    public void onDragEnd(Entity e, float x, float y, float dx, float dy, float pointer, float button) {
        // shrink the hit area to a 100x100 box around the dropped entity
        e.setBounds((Shape2D) new Rectangle(e.getX() - 50, e.getY() - 50, 100, 100));
        // Any drop is handled by bouncing back unless this biscuit overlaps the boy entity, which
        // must exist under that name.
        if (((SpineAnimationEntity) world.findEntity("boy")).overlaps(this)) {
            // The flag lives in the world and is shared by all biscuits: the first overlapping
            // drop sets it and finishes, and later overlapping drops bounce back.
            if (!world.biscuitDelivered) {
                world.biscuitDelivered = true;
                finish();
            } else {
                bounceBack();
            }
        } else {
            bounceBack();
        }
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        super.onDragStart(entity, x, y);
        // Every drag start resets the base class's home to the construction position, so the base
        // drag logic always returns the biscuit to where it began.
        super.normalPosition.set(orgPosition.x, orgPosition.y);
    }

    @Override
    public boolean isInteractable() {
        return isInteractive;
    }

    @Override
    protected void playReturnSequence(float speed, TweenCallback callback) {
        // The sound plays and rotation is cleared first. The biscuit then moves to orgPosition
        // over speed seconds and shakes at strength 15 for speed/8 (0.3 gives 0.0375 s).
        SoundEffects.instance.playReturnSound(world.getContext());
        setRotation(0);
        new ActionSequence()
                .add(new MoveToAction(this)
                        .moveTo(orgPosition)
                        .duration(speed))
                .add(new ShakeAction(this)
                .strength(15)
                        .repeat(1,0)
                .duration(speed / 8))
                .add(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // endDrag runs only after the move and shake finish, so the biscuit counts
                        // as dragged for the whole animation.
                        endDrag();
                        // The callback may be null; bounceBack passes null.
                        if (callback != null) {
                            callback.onEvent(type, source);
                        }
                    }
                }).start();
    }

    @Override
    public InteractionAction getInteractionAction() {
        return null;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }
}

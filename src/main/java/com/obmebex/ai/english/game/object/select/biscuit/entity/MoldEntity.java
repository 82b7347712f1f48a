/*
 * A draggable mould that is accepted only when its name equals the world's target word and the
 * MoldCallback's canAccept agrees. onDragEnd clears isInteract so that only one drop is handled at
 * a time. On acceptance the mould plays correct feedback, is disabled and is passed to onAccepted.
 * On rejection it plays wrong feedback, shakes, slides back to the inherited normal position and
 * is re-enabled. restore brings an accepted mould back through returnToNormal. setRunnable must be
 * called before the first drop, because onDragEnd reads that callback.
 */
package com.obmebex.ai.english.game.object.select.biscuit.entity;

import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.select.biscuit.ObjectSelectBiscuitGame;
import com.obmebex.ai.english.game.object.select.biscuit.ObjectSelectBiscuitWorld;
import com.obmebex.ai.english.game.object.select.biscuit.callback.MoldCallback;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.core.base.action.sequence.TweenSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.base.action.sequence.motion.ShakeAction;

public class MoldEntity extends BaseDraggableSpineEntity implements Interactable {
    private ObjectSelectBiscuitWorld mWorld = ObjectSelectBiscuitGame.getInstance().getWorld();
    /**
     * Z-order taken right after the entity is added to the world; both the return path and restore
     * put it back.
     */
    private int mZoder;
    private boolean isInteract;

    private MoldCallback runnable;

    public MoldEntity(SpineAnimationEntity entity) {
        super(entity);
        mWorld.addEntity(this);
        mZoder = getZOrder();
        isInteract = true;
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity e, float x, float y) {
                // 500000 lifts the touched mould above everything with a lower z-order, including
                // the 5000 used while it animates back.
                setZOrder(5000 * 100);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });
    }

    /**
     * Rejection path. The feedback always names the target word, whichever mould was dropped.
     * Input stays disabled until the return callback re-enables it.
     */
    private void beginDrag() {
        mWorld.playWrongFeedback(new String[]{mWorld.getTargetWord()});
        setEnabled(false);
        setZOrder(5000);
        playReturnSequence(0.15f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setZOrder(mZoder);
                setEnabled(true);
                isInteract = true;
                // The interaction manager is reset only once the mould has settled back.
                mWorld.getInteractionManager().reset();
            }
        });
        // A mistake is recorded only for a wrong name. For example, with target "star", a mould
        // named "star" that canAccept refuses goes home without onMistake.
        if (!getName().equals(mWorld.getTargetWord())) {
            mWorld.getInteractionManager().onMistake(null, null);
        }
    }

    private void accept() {
        mWorld.playCorrectFeedback(new String[]{mWorld.getTargetWord()});
        // The entity is disabled and marked non-interactive before onAccepted runs, so the
        // callback sees an inactive mould.
        setEnabled(false);
        setIsInteract(false);
        setVisibility(INVISIBLE);
        runnable.onAccepted(this);
    }

    public void setIsInteract(boolean isInteract) {
        this.isInteract = isInteract;
    }

    @Override
    public boolean isInteractable() {
        return isInteract;
    }

    @Override
    public void onDragEnd(Entity e, float x, float y, float dx, float dy, float pointer, float button) {
        // Drops that arrive while an earlier one is being handled, or after acceptance, are
        // ignored.
        if (!isInteract) {
            return;
        }
        isInteract = false;
        // canAccept is consulted only when the name already matches the target word, because &&
        // short-circuits.
        if (getName().equals(mWorld.getTargetWord()) && runnable.canAccept(this)) {
            accept();
        } else {
            beginDrag();
        }
    }

    public void setRunnable(MoldCallback runnable) {
        this.runnable = runnable;
    }

    /**
     * Reverse of accept: the mould is held at z 5000 with input off while returnToNormal runs for
     * 0.15 s. Input, interactivity and the saved z-order come back only when that finishes, and
     * then the optional callback runs.
     */
    public void restore(final Runnable callback) {
        setZOrder(5000);
        setVisibility(VISIBLE);
        setEnabled(false);
        returnToNormal(0.15f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setEnabled(true);
                isInteract = true;
                setZOrder(mZoder);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    @Override
    protected void playReturnSequence(float speed, TweenCallback callback) {
        setRotation(0);
        TweenSequence sequence = new TweenSequence();

        // The shake comes first at strength 10 for speed/2 (0.15 gives 0.075 s), then the move to
        // the inherited normalPosition over speed seconds.
        sequence.add(new ShakeAction(this)
                .strength(10)
                .duration(speed / 2)
                .repeat(1, 0));

        sequence.add(new MoveToAction(this)
                .moveTo(normalPosition.x, normalPosition.y)
                .duration(speed));

        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Rotation is zeroed again at the end so the mould always settles upright after
                // the shake.
                setRotation(0);
                if (callback != null) {
                    callback.onEvent(type, source);
                }
            }
        });
        sequence.start();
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

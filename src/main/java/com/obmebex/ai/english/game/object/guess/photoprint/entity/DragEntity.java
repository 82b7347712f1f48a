/*
 * Draggable Spine entity that carries a companion sprite and edits the world's shared photoEntity
 * slots while the player drags it. It starts transparent; touch-down shows it and empties the
 * photo's object and film slots. A correct drop reports success, slides the "select" entity away
 * and finishes the owning DragGroupRunnable, while a wrong drop returns the entity and restores
 * the slots. The slot and attachment setters must be called before any touch or drop, and
 * setRunnable before a correct drop, because those paths use the stored values directly.
 */
package com.obmebex.ai.english.game.object.guess.photoprint.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.action.EmptyAction;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.DragInteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintGame;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.ai.english.game.object.guess.photoprint.runnable.DragGroupRunnable;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;

public class DragEntity extends BaseDraggableSpineEntity implements Draggable {

    private ObjectGuessPhotoprintWorld mWorld = ObjectGuessPhotoprintGame.getInstance().getWorld();
    private SpriteEntity attachedEntity;
    /**
     * Region handed to replaceAttachment in beginDrag for the photo's object slot.
     */
    private TextureRegion selectRegion;
    /**
     * Starts false, so isInteractable refuses interaction until DragGroupRunnable.execute sets it
     * true.
     */
    private boolean isInteract;

    private DragGroupRunnable runnable;

    private String objectSlotName;
    private String objectAttachmentName;

    private String filmSlotName;
    private String filmAttachmentName;

    public DragEntity(SpineAnimationEntity e , SpriteEntity attachedEntity , TextureRegion selectRegion) {
        super(e);

        mWorld.removeEntity((Entity) e);
        mWorld.addEntity(this);
        this.attachedEntity = attachedEntity;
        // Alpha 0 also hides the attached sprite, since updateSelf copies this alpha onto it every
        // frame.
        setAlpha(0);
        this.selectRegion = selectRegion;
        initListeners();
    }

    /**
     * Setting both slots to null leaves the photo without the object and film attachments while
     * this entity is held.
     */
    private void clearSlots() {
        mWorld.photoEntity.setAttachment(objectSlotName,(String) null);
        mWorld.photoEntity.setAttachment(filmSlotName,(String) null);
    }

    public void setFilmAttachmentName(String filmAttachmentName) {
        this.filmAttachmentName = filmAttachmentName;
    }

    public void setFilmSlotName(String filmSlotName) {
        this.filmSlotName = filmSlotName;
    }

    public void setObjectAttachmentName(String objectAttachmentName) {
        this.objectAttachmentName = objectAttachmentName;
    }

    /**
     * Puts selectRegion into the object slot under the slot's own name and shows the film
     * attachment; onDropWrong calls it to restore the photo after the entity returns.
     */
    public void beginDrag() {
        mWorld.photoEntity.replaceAttachment(objectSlotName,objectSlotName,selectRegion);
        mWorld.photoEntity.setAttachment(filmSlotName,filmAttachmentName);
    }

    public void setObjectSlotName(String objectSlotName) {
        this.objectSlotName = objectSlotName;
    }

    public void setInteract(boolean interact) {
        isInteract = interact;
    }

    @Override
    public InteractionAction createInteractionAction() {
        // 允许互动时, 返回自己
        if (InteractionHelper.canInteract((Interactable) this)) {
            return new EntityAction(this);
        }
        return new EmptyAction();
    }

    @Override
    public InteractionListener createInteractionListener() {
        // This dragKey is the same one passed to markCorrect and markWrong, tying this listener to
        // those results.
        return new DragInteractionListener(this, mWorld.dragKey);
    }

    @Override
    public boolean isInteractable() {
        return isInteract;
    }

    /**
     * The word the entity stands for: its name (the key a drop is checked against).
     */
    @Override
    public String getTypeName() {
        return getName();
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public void onDragEnd(Entity entity, float x, float y, float stageX, float stageY, float fromStageX, float fromStageY) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onClick() {
        mWorld.markCorrect(new String[]{mWorld.dragKey});
        setEnabled(false);

        onDragRelease();

        ActionSequence sequence = new ActionSequence();
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
                attachedEntity.setVisibility(INVISIBLE);
                // Slides the "select" entity 600 units down in y over 0.5 seconds, e.g. from (400,
                // 700) to (400, 100).
                TweenFactory.moveTo(mWorld.findEntity("select"),0.5f, mWorld.findEntity("select").getPosition().cpy().sub(0,600)).start(mWorld.getTweenManager());
            }
        }));
        // Runs after the RunAction step; finish resets the interaction manager and completes the
        // group task, so runnable must already be set.
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                runnable.finish();
            }
        });
        sequence.begin();

        // Interaction is deactivated before onCorrect is reported to the manager.
        mWorld.getInteractionManager().deactivate();
        mWorld.getInteractionManager().onCorrect(this , null);
    }

    @Override
    public void initListeners() {
        addComponent(new ClickListener() {
            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The frame is the picture's home: one let go without a drag goes back there too
                if (normalPosition == null) {
                    normalPosition = getPosition().cpy();
                }
                setAlpha(1);
                clearSlots();
            }
        });
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Every frame the sprite copies this entity's scale, position, rotation and alpha and is
        // drawn one z step above it, so it follows the drag.
        attachedEntity.setUniformScale(getAverageScale());
        attachedEntity.setAlignedPosition(getPosition());
        attachedEntity.setRotation(getRotation());
        attachedEntity.setAlpha(getAlpha());
        attachedEntity.setZOrder(getZOrder() + 1);
    }

    @Override
    public void onRelease() {
        mWorld.markWrong(new String[]{mWorld.dragKey});
        mWorld.showWrongFeedback();
        // The return tween takes 0.15 seconds; only when it ends are the slots restored, the
        // entity hidden again and interaction reactivated.
        playReturnSequence(0.15f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                beginDrag();
                setAlpha(0);
                mWorld.getInteractionManager().activate();
            }
        });
        // onWrong is reported at once, before the return tween has finished.
        mWorld.getInteractionManager().onWrong(this , null);
    }

    public void setRunnable(DragGroupRunnable runnable) {
        this.runnable = runnable;
    }
}

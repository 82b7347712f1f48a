/*
 * Wraps the seed's spine entity as a draggable that starts the planting step. Once interaction is
 * allowed, a successful drop runs onInteract. That plays the "bg4" animation on a separate spine,
 * re-arms the spade and advances the world's step. Starting a drag clears the interactable flag,
 * and a release springs the seed back and turns interaction on again.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.VoiceInteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeGame;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class SeedEntity extends BaseDraggableSpineEntity implements Draggable {

    private ScenePlantingTreeWorld world;

    /**
     * Starts false, so the seed ignores interaction until setInteract(true) is called or a
     * release's return tween finishes.
     */
    private boolean isInteract;

    private SpineAnimationEntity seedSpine;

    public SeedEntity(SpineAnimationEntity seedEntity, SpineAnimationEntity seedSpine) {
        super(seedEntity);
        world = ScenePlantingTreeGame.getInstance().getWorld();
        // The world keeps this wrapper in place of the original entity it was built from.
        world.removeEntity(seedEntity);
        world.addEntity(this);
        this.seedSpine = seedSpine;
    }

    private void beginDrag() {
        ActionSequence sequence = new ActionSequence();
        // Target is the screen centre shifted by (-450, 150). For example, a 1920 by 1080 world
        // gives (510, 690).
        sequence.add(ActionFactory.moveTo(seedSpine, new Vector2(world.getWorldWidth() / 2, world.getWorldHeight() / 2).cpy().add(-450f, 150f)));
        sequence.add(ActionFactory.show(new Entity[]{seedSpine}));
        // Disables the dragged seed so it cannot be picked up again while the seed spine plays.
        sequence.add(ActionFactory.disable(new Entity[]{this}));
        sequence.add(ActionFactory.playAnimation(seedSpine, new String[]{"bg4"}, null));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // resetSpade leaves the spade interactable, at visibility 0 and at its home spot.
                // It then pops up over 0.5 after a 1.5 delay. advanceStep is
                // called immediately, not after the tween.
                world.spade.resetSpade();
                TweenFactory.popUp(new Entity[]{world.spade}, 0.5f)
                        .delay(1.5f)
                        .start(world.getTweenManager());
                world.advanceStep();
            }
        });
        sequence.start();
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        super.onDragStart(entity, x, y);
        isInteract = false;
    }

    public void setInteract(boolean flag) {
        isInteract = flag;
    }

    @Override
    public String getTypeName() {
        return "SeedEntity";
    }

    @Override
    public InteractionAction createInteractionAction() {
        return new EntityPointAction(this, new Vector2(world.getWidth() / 2, world.getHeight() / 2));
    }

    @Override
    public InteractionListener createInteractionListener() {
        return new VoiceInteractionListener(this, world.playIntroVoice());
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onClick() {
        beginDrag();
        // Interaction is shut off right after the sequence starts, so no further drag is accepted
        // while it runs.
        world.getInteractionManager().disableInteraction();
    }

    @Override
    public void onReset() {
        isInteract = false;
    }

    /**
     * After the 0.2 return tween, the seed becomes interactable again and the manager re-enables
     * interaction, undoing the flag cleared in onDragStart.
     */
    @Override
    public void onRelease() {
        // 回弹效果
        playReturnSequence(0.2f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                isInteract = true;
                world.getInteractionManager().enableInteraction();
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Makes the printer game's tappable Spine animation and routes its input to the world taken from
 * the game singleton at construction. A click plays the entity's voice by name and tells the
 * world. A press adds a colour effect. A release stops the voice, resets the interaction manager
 * and starts a tween whose callback sets the rotation back to zero.
 */
package com.obmebex.ai.english.game.object.guess.printer.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.NoInteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.ImageInteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.game.object.guess.printer.ObjectGuessPrinterGame;
import com.obmebex.ai.english.game.object.guess.printer.ObjectGuessPrinterWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.entity.effect.EntityColor;

public class ObjectGuessPrinterEntity extends SpineAnimationEntity implements ClickableEntity, Draggable {
    /**
     * Read once in the constructor, so the game's world must already exist when this entity is
     * built.
     */
    private ObjectGuessPrinterWorld world;

    public ObjectGuessPrinterEntity(AnimationAsset animationAsset) {
        super(animationAsset);
        world = ObjectGuessPrinterGame.getInstance().getWorld();
    }

    @Override
    public String getTypeName() {
        return "ObjectGuessPrinterEntity";
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public InteractionAction createInteractionAction() {
        // The result depends on the framework's interactable check, which yields an EntityAction
        // or, failing that, a NoInteractionAction that does nothing.
        if(InteractionHelper.isInteractable((Interactable) this)){
            return new EntityAction(this);
        }
        return new NoInteractionAction();
    }

    @Override
    public InteractionListener createInteractionListener() {
        // The listener pairs this entity with whatever target the world reports at the moment the
        // listener is created.
        return new ImageInteractionListener(this, world.getInteractionTarget());
    }

    public void addComponent(Entity component) {

    }

    @Override
    public void onClick() {
        // The entity's name is the voice key, so renaming the entity changes which voice plays and
        // which one onRelease stops.
        world.playVoice(getName());
        world.onEntityClick(this);
    }

    /**
     * A tap on the card (the world's click binding) is its click.
     */
    @Override
    public void onClick(Entity entity) {
        onClick();
    }

    @Override
    public boolean isInteractEnabled() {
        // Always true, so input is never gated by this entity itself.
        return true;
    }

    @Override
    public void onPress() {
        // A new EntityColor effect is added on every press.
        this.addComponent(new EntityColor(1.2f, 0.15f));
    }

    @Override
    public void onRelease() {
        world.stopVoice(getName());
        // The manager is reset before the tween starts, so the next interaction can begin while
        // the tween is still running.
        world.getInteractionManager().resetInteraction();
        TweenFactory.forEntity(this)
                .delay(0.15f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The rotation is only zeroed when the tween's callback fires, so an
                        // interrupted tween leaves the rotation as it was.
                        setRotation(0);
                    }
                })
                .start(world.getTweenManager());
    }
}

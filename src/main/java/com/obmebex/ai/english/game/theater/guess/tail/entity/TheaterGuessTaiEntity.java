/*
 * Turns an existing Spine animation entity into a clickable answer choice for the guess-the-tail
 * game, taking its place in the world and keeping its name. Clicks are passed to the world, which
 * decides what happens next. Interaction is off until `enableInteraction` runs, which turns it on
 * and builds the result listener and hint. A right answer plays the answer word and pauses the
 * interaction manager until this entity's tween timeline calls back.
 */
package com.obmebex.ai.english.game.theater.guess.tail.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.NoInteractionAction;
import com.obmebex.ai.english.framework.interactive.result.DefaultInteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.theater.guess.tail.TheaterGuessTailGame;
import com.obmebex.ai.english.game.theater.guess.tail.TheaterGuessTailWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.entity.effect.EntityColor;

public class TheaterGuessTaiEntity extends SpineAnimationEntity implements ClickableEntity, Draggable {

    /**
     * Taken from the game singleton at construction; every callback here goes through this world.
     */
    private TheaterGuessTailWorld mWorld;

    /**
     * Becomes true only in `enableInteraction` and is never set back to false here.
     */
    private boolean isInteractive;

    /**
     * Null until `enableInteraction` runs; after that it checks against the world's answer as it
     * was at that moment.
     */
    private InteractionListener result;

    /**
     * Null until `enableInteraction`; afterwards either an `EntityAction` or a
     * `NoInteractionAction`.
     */
    private InteractionAction hint;

    public TheaterGuessTaiEntity(SpineAnimationEntity entity) {
        super(entity);
        mWorld = TheaterGuessTailGame.getInstance().getWorld();
        // replace the original entity in the world with this one
        mWorld.removeEntity((Entity) entity);
        mWorld.addEntity((Entity) this);
        setName(entity.getName());
        setColor(new EntityColor(0.8f,0.2f,0.15f,0.15f));
    }

    public boolean isAnswerEntity(){
        // The name is copied from the wrapped entity in the constructor, so a null name makes this
        // call throw a `NullPointerException`.
        return getName().equals(mWorld.getAnswer());
    }

    @Override
    public InteractionAction createInteractionAction() {
        return hint;
    }

    @Override
    public InteractionListener getResult() {
        return result;
    }

    @Override
    public boolean isInteractive() {
        return isInteractive;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick() {
        mWorld.onTailClicked(this);
    }

    @Override
    public void onClick(Entity entity) {
        onClick();
    }

    @Override
    public String getTypeName() {
        return "TheaterGuessTaiEntity";
    }

    @Override
    public InteractionListener createInteractionListener() {
        return result;
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteractive;
    }

    @Override
    public void enableInteraction() {
        isInteractive = true;
        result = new DefaultInteractionListener(this, mWorld.getAnswer());
        // `InteractionHelper.shouldShowHint` decides, when interaction is enabled, whether this
        // entity gets a visible hint action or an empty one.
        hint = InteractionHelper.shouldShowHint((Interactable) this)?new EntityAction(this):new NoInteractionAction();
    }

    public void onRightAnswer() {
        mWorld.playWords(new String[]{mWorld.getAnswer()});
        // Interaction stays paused until the callback on the timeline built by `TweenFactory`
        // fires, so no other choice can be picked while the animation plays.
        mWorld.getInteractionManager().pause(this,null);
        ((Timeline) TweenFactory.bounce(this).start(mWorld.getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.getInteractionManager().resume();
            }
        });
    }

    public String getSoundName() {
        // No per-entity sound name is given.
        return null;
    }

    public void onDrop(Entity entity) {

    }


}

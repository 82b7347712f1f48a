/*
 * An object on a theatre seat: all look alike but one, the answer. A tap on the answer lights its
 * seat and the round ends; a tap on another object is not taken, it only shakes its head. Its
 * chair and light show when it does.
 */
package com.obmebex.ai.english.game.theater.select.different.entity;

import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.theater.select.different.TheaterSelectDifferentGame;
import com.obmebex.ai.english.game.theater.select.different.TheaterSelectDifferentWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class TheaterSelectDifferentEntity extends SpineAnimationEntity implements ClickableEntity, Interactable {

    private final boolean answer;
    private boolean chosen;
    private SpineAnimationEntity light;
    private SpineAnimationEntity chair;

    public TheaterSelectDifferentEntity(AnimationAsset asset, boolean answer) {
        super(asset);
        this.answer = answer;
    }

    public boolean isAnswer() {
        return answer;
    }

    public SpineAnimationEntity getLight() {
        return light;
    }

    public void setLight(SpineAnimationEntity light) {
        this.light = light;
    }

    public SpineAnimationEntity getChair() {
        return chair;
    }

    /**
     * Seats the object: it joins the scene its chair is in.
     */
    public void setChair(SpineAnimationEntity chair) {
        this.chair = chair;
        if (getParent() == null && chair.getParent() != null) {
            chair.getParent().addChild(this);
        }
    }

    /**
     * The seat's chair and light come into view with the object.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (chair != null) {
                chair.setVisibility(VISIBLE);
            }
            if (light != null) {
                light.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(Entity entity) {
        if (chosen) {
            return;
        }
        TheaterSelectDifferentWorld world = TheaterSelectDifferentGame.getInstance().getWorld();
        if (answer) {
            chosen = true;
            world.disableTouch();
            world.playCorrectSound();
            if (light != null && light.hasAnimation("effect")) {
                light.playMain("effect");
            }
            world.createExitAction().start(world.getActionManager());
        } else {
            world.playIncorrectSound();
            if (hasAnimation("wrong")) {
                playMain("wrong");
            }
        }
    }

    @Override
    public InteractionAction getInteractionAction() {
        return isInteractable() ? new EntityAction(this) : null;
    }

    @Override
    public boolean isInteractable() {
        return answer && !chosen;
    }
}

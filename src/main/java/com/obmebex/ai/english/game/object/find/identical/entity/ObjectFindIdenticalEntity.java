/*
 * One of the ten figures of the find-identical game: a word's actor in one of its looks, put into
 * the world when made. It blinks
 * now and then. A tap picks it (the first circle marks it); a tap on a second figure checks the
 * pair: two figures of the stage's word are the answer (the second circle marks it, the word's
 * actor comes out and the learner says the word), any other pair is wrong and both are let go.
 */
package com.obmebex.ai.english.game.object.find.identical.entity;

import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.object.find.identical.ObjectFindIdenticalGame;
import com.obmebex.ai.english.game.object.find.identical.ObjectFindIdenticalWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;

public class ObjectFindIdenticalEntity extends SpineAnimationEntity implements ClickableEntity, Interactable {

    public final ActorProfileConfig profile;

    private final String word;

    private float minBlinkDelay = 2f;

    private float maxBlinkDelay = 3f;

    // Seconds until the next blink
    private float blinkTime = -1;

    private boolean active = true;

    public ObjectFindIdenticalEntity(SpineAnimationEntity animation, String word, ActorProfileConfig profile) {
        super(animation);
        this.word = word;
        this.profile = profile;
        setName(profile.getModelId());
        ObjectFindIdenticalGame.getInstance().getWorld().addEntity(this);
        addListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity source) {
                ObjectFindIdenticalEntity.this.onClick(source);
            }
        });
    }

    public String getWord() {
        return word;
    }

    public void setMinBlinkDelay(float seconds) {
        minBlinkDelay = seconds;
    }

    public void setMaxBlinkDelay(float seconds) {
        maxBlinkDelay = seconds;
    }

    /**
     * The figure no longer takes taps.
     */
    public void deactivate() {
        active = false;
    }

    @Override
    public void update(float delta) {
        // A figure the world let go between stages may still be in the frame's pass over the
        // entities it was removed from
        if (isDisposed()) {
            return;
        }
        super.update(delta);
        if (blinkTime < 0) {
            blinkTime = RandomUtil.randomFloat(minBlinkDelay, Math.max(minBlinkDelay, maxBlinkDelay));
        }
        blinkTime -= delta;
        if (blinkTime <= 0) {
            blinkTime = -1;
            playOverlay("eye");
        }
    }

    @Override
    public void onClick(Entity entity) {
        ObjectFindIdenticalWorld world = ObjectFindIdenticalGame.getInstance().getWorld();
        if (!active || world.answerAnimation != null) {
            return;
        }
        ObjectFindIdenticalEntity picked = world.selectedEntity;
        if (picked == null) {
            world.selectedEntity = this;
            world.playSound("click");
            world.playEffectAt(world.circleAAnimation, getPosition());
        } else if (picked == this) {
            world.selectedEntity = null;
            world.resetAnimation(world.circleAAnimation);
        } else if (picked.word.equals(word) && word.equals(world.answerName)) {
            world.playEffectAt(world.circleBAnimation, getPosition());
            world.onPairFound(picked, this);
        } else {
            world.selectedEntity = null;
            world.resetAnimation(world.circleAAnimation);
            world.playSound("wrong_l");
            world.getGame().onWrongAnswer();
        }
    }

    /**
     * Taps a figure of the stage's word while the pair is still to be found.
     */
    @Override
    public InteractionAction getInteractionAction() {
        return isInteractable() ? new EntityAction(this) : null;
    }

    @Override
    public boolean isInteractable() {
        ObjectFindIdenticalWorld world = ObjectFindIdenticalGame.getInstance().getWorld();
        return active && word.equals(world.answerName) && world.selectedEntity != this && world.answerAnimation == null;
    }
}

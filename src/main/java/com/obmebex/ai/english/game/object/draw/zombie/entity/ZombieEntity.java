/*
 * A zombie animation that holds its own state for the game: an index, the placeholder slot it
 * occupies, and flags for arriving and being settled. It implements Interactable but always
 * reports interaction as disabled, with no action and no listener. ActorEntity sets isSettle to
 * true and frees the placeholder once a fireball's path is found to cross the zombie.
 */
package com.obmebex.ai.english.game.object.draw.zombie.entity;

import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

/**
 * <p><b>Zombie Entity</b></p>
 */
public class ZombieEntity extends SpineAnimationEntity implements Interactable {

    private int index;
    /**
     * May be null until set; ActorEntity dereferences it directly when a path crosses this zombie.
     */
    private ZombiePlaceholderEntity zombiePlaceholderEntity;
    private boolean isArriving;
    /**
     * Set to true while the fireball's sequence is built, before the zombie is actually defeated.
     */
    private boolean isSettle;

    public ZombieEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public int getIndex() {
        return index;
    }

    // Which of the zombie skeletons (zombie0 to zombie8) it is: it picks the zombie's sound
    private int zombieType;

    public int getZombieType() {
        return zombieType;
    }

    public void setZombieType(int zombieType) {
        this.zombieType = zombieType;
    }

    public ZombiePlaceholderEntity getZombiePlaceholderEntity() {
        return zombiePlaceholderEntity;
    }

    public boolean isArriving() {
        return isArriving;
    }

    public boolean isSettle() {
        return isSettle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setZombiePlaceholderEntity(ZombiePlaceholderEntity zombiePlaceholderEntity) {
        this.zombiePlaceholderEntity = zombiePlaceholderEntity;
    }

    public void setArriving(boolean arriving) {
        isArriving = arriving;
    }

    public void setSettle(boolean settle) {
        isSettle = settle;
    }

    @Override
    public InteractionAction getInteractionAction() {
        return null;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public boolean isInteractable() {
        return false;
    }
}

/*
 * An animal of the zoo: the animal's skeleton with the word it stands for. A tap on it, while it
 * is enabled, is the child's pick: it is the right one when its word is the round's target word.
 * The animal stays disabled until the world has judged the pick.
 */
package com.obmebex.ai.english.game.action.find.zoo.entity;

import com.obmebex.ai.english.game.action.find.zoo.ActionFindZooGame;
import com.obmebex.ai.english.game.action.find.zoo.ActionFindZooWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import engine.framework.base.action.spine.AnimationActions;

import aurelienribon.tweenengine.BaseTween;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.core.motion.action.MotionAction;

public class ActionFindZooEntity extends SpineAnimationEntity {

    private static final int TALK_TRACK = 1;

    private final String word;

    public ActionFindZooEntity(SpineAnimationEntity animal, String word) {
        super(animal);
        this.word = word;
        addComponent(new ClickListener<ActionFindZooEntity>(entity -> entity.pick()));
    }

    public String getWord() {
        return word;
    }

    /**
     * Starts a motion of the animal in its world and gives its tween (to stop it early).
     */
    public BaseTween<?> runAction(MotionAction<?> motion) {
        BaseTween<?> tween = motion.create(this);
        tween.start(getTweenManager());
        return tween;
    }

    /**
     * Plays an animation on the second track, over the main one (a mouth talking while the body
     * moves).
     */
    public void loopAnimation(String name, boolean loop) {
        if (hasAnimation(name)) {
            playAnimation(TALK_TRACK, name, loop);
        }
    }

    /**
     * Stops the animation of the second track when it is the one named.
     */
    public void stopAnimation(String name) {
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = getAnimationState().getCurrent(TALK_TRACK);
        if (entry != null && entry.getAnimation().getName().equals(name)) {
            clearTrack(TALK_TRACK);
        }
    }

    /**
     * Plays a move once after the one now; the skeletons of some animals lack some moves, which
     * are then left out.
     */
    @Override
    public AnimationActions queueAnimation(String name) {
        return hasAnimation(name) ? super.queueAnimation(name) : null;
    }

    private void pick() {
        if (!isEnabled()) {
            return;
        }
        setEnabled(false);
        ActionFindZooWorld world = ActionFindZooGame.getInstance().getWorld();
        if (word.equals(world.targetName)) {
            world.onCorrectAnswer(this);
        } else {
            world.onWrongAnswer(this);
        }
    }
}

/*
 * A card of the spider-web game: the paper Spine card with an object's picture in its "att" slot,
 * named by the object's word. A tap answers the round: the card of the round's word is right and
 * the cards go away, any other card is wrong and shakes.
 */
package com.obmebex.ai.english.game.object.guess.web.entity;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.game.object.guess.web.ObjectGuessWebGame;
import com.obmebex.ai.english.game.object.guess.web.ObjectGuessWebWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.input.touch.ClickListener;

public class ObjectGuessWebEntity extends SpineAnimationEntity {

    private final String objectName;

    public ObjectGuessWebEntity(AnimationFrames frames, String objectName) {
        super(frames);
        this.objectName = objectName;
        addComponent(new ClickListener<ObjectGuessWebEntity>() {
            @Override
            public void onClick(ObjectGuessWebEntity entity) {
                answer();
            }
        });
    }

    public String getObjectName() {
        return objectName;
    }

    /**
     * Whether this card shows the word of the round.
     */
    public boolean isAnswer() {
        return objectName.equals(getWebWorld().currentObjectName);
    }

    private ObjectGuessWebWorld getWebWorld() {
        return ObjectGuessWebGame.getInstance().getWorld();
    }

    private void answer() {
        ObjectGuessWebWorld world = getWebWorld();
        if (isAnswer()) {
            world.disableInput();
            world.playSound("correct");
            world.markMatch(objectName);
            world.isDesktopDevice();
        } else {
            world.playSound("wrong_l");
            world.markWrong(objectName);
            if (!world.getTweenManager().containsTarget(this, EntityAccessor.X)) {
                Tween.to(this, EntityAccessor.X, 0.05f).targetRelative(12).repeatYoyo(3, 0)
                        .start(world.getTweenManager());
            }
        }
    }

    /**
     * The hint of the round: a tap on this card when it is the right one, else nothing.
     */
    public InteractionAction getHintAction() {
        return isAnswer() ? new EntityAction(this) : null;
    }
}

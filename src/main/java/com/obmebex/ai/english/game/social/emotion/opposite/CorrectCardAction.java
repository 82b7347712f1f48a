/*
 * Click listener attached to every card by CardsSetupTask. On a click it locks input, clears all
 * card listeners, plays confirmation sounds and the card's narration, and flies the picked card to
 * the world centre while the other cards tween away. The stage advances only when that flight
 * finishes. All world access goes through the owning task's getWorld.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;

import engine.framework.base.callback.ResultCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.function.EntityAction;

import java.util.Iterator;

class CorrectCardAction extends ClickListener {
    final SpineAnimationEntity card;

    final SocialEmotionOppositeWorld.CardsSetupTask owner;

    CorrectCardAction(SocialEmotionOppositeWorld.CardsSetupTask owner, SpineAnimationEntity card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void onClick(Entity e) {
        // Disabling input and clearing every card's listeners first stops a second click from
        // starting another sequence.
        owner.getWorld().disableInput();
        owner.getWorld().cards.each((EntityAction<SpineAnimationEntity>) Entity::clearListeners);
        SoundEffects.CONFIRM.play(owner.getWorld().context);
        SoundEffects.CARD_SELECT.play(owner.getWorld().context);
        AudioSequence audioSequence = new AudioSequence();
        // "chocolate" is introduced with "common", every other card with "yes". The card's "2"
        // narration follows, so "bear" plays yes then bear2.
        if (card.getName().equals("chocolate")) {
            audioSequence.add(owner.getWorld().getInstruction("common"));
        } else {
            audioSequence.add(owner.getWorld().getInstruction("yes"));
        }
        audioSequence.add(owner.getWorld().getInstruction(card.getName() + "2"));
        owner.getWorld().playAudio(audioSequence);
        // The flight starts only when the selection animation reports its result.
        AnimationNames.CARD_SELECTED.spawn(owner.getWorld().context, card.getAnchorPosition(), new ResultCallback<SpineAnimationEntity>() {
            @Override
            public void onResult(SpineAnimationEntity entity) {
                SoundEffects.CARD_FLY.play(owner.getWorld().context);

                card.setZOrder(2);
                card.tweenRotation(1.2f, 1f);
                card.tweenScale(0f, 1f);
                // Rotation, shrink to zero and the move to the centre each run for one second.
                // Only the move's callback calls nextStage.
                card.moveTo(owner.getWorld().getWorldWidth() / 2, owner.getWorld().getWorldHeight() / 2, 1f).setCallback(
                        new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                owner.getWorld().nextStage();
                            }
                        });
            }
        }::onResult);

        Iterator<SpineAnimationEntity> iterator = owner.getWorld().cards.iterator();
        while (iterator.hasNext()) {
            Entity reply = iterator.next();
            // The picked card is skipped by identity, so only the other cards get the origin
            // tween.
            if (reply != card) {
                reply.tweenOrigin(0f, 1f);
            }
        }

        card.getOrPutProperty("effect", () -> {});
    }
}

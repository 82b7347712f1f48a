/*
 * Handles taps on number cards in the bounce stage. A card whose "NUMBER" equals the world's
 * targetNumber ends the round: it stops the idle timer, plays the success cues, and disables every
 * number and bubble. It also flips every other unflipped card and shows a star effect on the
 * chosen card. A wrong card plays the failure cues and flips only itself. released plays the tap
 * sound and disables the card, so a tapped card is not tapped again.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;

class NumberMatchListener extends ClickListener<SpineAnimationEntity> {
    final MathCountTraceBaseWorld<?, ?>.BounceAction owner;
    NumberMatchListener(MathCountTraceBaseWorld.BounceAction bounceAction) {
        this.owner = bounceAction;
    }
    @Override
    public void onClick(SpineAnimationEntity entity, float f, float f2) {
        // Every card must hold an Integer "NUMBER" property, or the unboxing or the cast throws.
        int number = (Integer) entity.getProperty("NUMBER");
        MathCountTraceBaseWorld world = this.owner.world;
        if (number == world.targetNumber) {
            world.disableIdleTimer();
            SoundEffects.match.play(this.owner.world.game);
            AiEffects.rightCues.play(this.owner.world.game);
            // All cards are disabled before the others flip, so no second answer can be taken
            // during the animation.
            this.owner.world.numbers.apply(Entity::setEnabled, false);
            // Cards already marked "REVERSED", including earlier wrong picks, are skipped. The
            // others are marked first and then play "action_reverse".
            this.owner.world.numbers.filter(new UnreversedOtherCondition(entity)).forEach(spineAnimIds -> {
                spineAnimIds.setProperty("REVERSED", true);
                AnimationActions.action(spineAnimIds, "action_reverse").start(this.owner.world.getDefaultAction());
            });
            this.owner.world.bubbles.apply(Entity::setEnabled, false);
            if (((BaseAiEnglishGameAsset) this.owner.world.asset).findAsset("vfx_match") != null) {
                SpineAnimationEntity spineAnimationEntity = new SpineAnimationEntity(((BaseAiEnglishGameAsset) this.owner.world.asset).findAsset("vfx_match"));
                // The star effect sits at the card's "number" slot, draws above everything else,
                // and removes itself when it finishes.
                spineAnimationEntity.setSkin("silver_star");
                spineAnimationEntity.setZOrder(Integer.MAX_VALUE);
                spineAnimationEntity.setPositionVector(entity.getSlotCenter("number"));
                this.owner.world.addEntity(spineAnimationEntity);
                ((AnimationActions) AnimationActions.action(spineAnimationEntity, "effect").onEnd(() -> {
                    this.owner.world.removeEntity(spineAnimationEntity);
                })).start(this.owner.world.getDefaultAction());
            }
            return;
        }
        // Wrong pick: only this card is flipped, and marking it "REVERSED" keeps a later correct
        // answer from flipping it again.
        SoundEffects.WRONG.play(world.game);
        AiEffects.wrongOneAndThirteenCue.play(this.owner.world.game);
        entity.setProperty("REVERSED", true);
        AnimationActions.action(entity, "action_reverse").start(this.owner.world.getDefaultAction());
    }
    @Override
    public void onTouchUp(SpineAnimationEntity entity, float f, float f2) {
        // Together with the disable in the click path, this leaves a wrong card flipped and no
        // longer tappable.
        SoundEffects.TAP.play(this.owner.world.game);
        entity.setEnabled(false);
    }
}

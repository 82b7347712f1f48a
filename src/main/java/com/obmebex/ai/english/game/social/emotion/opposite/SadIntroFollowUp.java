/*
 * Runs one second after the sad narration: the actor leaves the sad loop for its idle pose, which
 * ends the sad stage.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

class SadIntroFollowUp implements Runnable {
    final SocialEmotionOppositeWorld.SadIntroTask owner;

    SadIntroFollowUp(SocialEmotionOppositeWorld.SadIntroTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getWorld().actor.restoreIdle();
    }
}

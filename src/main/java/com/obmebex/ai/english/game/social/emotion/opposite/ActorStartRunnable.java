/*
 * Runnable scheduled by AfraidIntroTask that returns the actor to its idle animation, reaching the
 * actor through the task's world.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

class ActorStartRunnable implements Runnable {
    final SocialEmotionOppositeWorld.AfraidIntroTask owner;

    ActorStartRunnable(SocialEmotionOppositeWorld.AfraidIntroTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getWorld().actor.restoreIdle();
    }
}

/*
 * Runs at one intro audio cue and shows the actor whose size type equals the cue's name, so cue
 * names must be big or small for the lookup to succeed.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.gdx.media.CuePoint;

class ActorIntroRunnable implements Runnable {

    final MathPutHat5World.ActorIntroAction introAction;
    final CuePoint media;

    ActorIntroRunnable(MathPutHat5World.ActorIntroAction introAction, CuePoint media) {
        this.introAction = introAction;
        this.media = media;
    }

    @Override
    public void run() {
        introAction.showActor(introAction.getWorld().getActor(media.getName()));
    }

}

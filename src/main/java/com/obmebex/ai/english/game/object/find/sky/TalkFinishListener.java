/*
 * Ends the spoken-word stage once the spoken word finishes playing. It first removes the object's
 * looping "talk" animation if it is still active, then finishes the owning stage so the sequence
 * continues.
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;

class TalkFinishListener implements MediaListener {

    final ObjectFindSkyWorld.IdleTalkPhase owner;
    final ObjectFindSkyWorld world;

    TalkFinishListener(ObjectFindSkyWorld.IdleTalkPhase owner, ObjectFindSkyWorld world) {
        this.owner = owner;
        this.world = world;
    }

    @Override
    public void onComplete(MediaAction action) {
        if (world.objectAnimation.isAnimationActive("talk")) {
            world.objectAnimation.removeAnimation("talk");
        }
        owner.finish();
    }
}

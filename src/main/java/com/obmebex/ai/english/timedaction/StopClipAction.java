/*
 * Asks the stage root to stop the named clip, or "default" when no clip is given, then finishes at
 * once without waiting.
 */
package com.obmebex.ai.english.timedaction;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

public class StopClipAction extends GameStage {

    private String clipName;

    public StopClipAction(JadeWorld world, String clip) {
        super(world);
        this.clipName = clip;
    }

    public StopClipAction(JadeWorld world) {
        this(world, "default");
    }

    @Override
    public void execute() {
        world.stopSound(clipName);
        finish();
    }
}

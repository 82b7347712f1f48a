/*
 * Puts the scene's entities back in the clip's layout, "default" when no clip is given (their
 * places in the asset table, JadeWorld.resetLayout), as a round begins; then finishes at once.
 */
package com.obmebex.ai.english.timedaction;

import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

public class PlayClipAction extends GameStage {

    private static final String DEFAULT_CLIP = "default";

    private String clipName;

    public PlayClipAction(JadeWorld world, String clip) {
        super(world);
        this.clipName = clip;
    }

    public PlayClipAction(JadeWorld world) {
        this(world, DEFAULT_CLIP);
    }

    @Override
    public void onStart() {
        world.resetLayout(clipName);
        finish();
    }
}

/*
 * Names the stage root after the clip, or "default" when no clip is given, then finishes at once,
 * so it completes in the same step it starts.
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
        root.setName(clipName);
        finish();
    }
}

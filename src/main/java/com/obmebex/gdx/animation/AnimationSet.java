/*
 * The frames of an animation (regions in their order), as a LevelListEntity steps through them.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeAsset;

public class AnimationSet extends JadeAsset.FrameSet {

    public AnimationSet(TextureRegion[] frames) {
        super(frames);
    }
}

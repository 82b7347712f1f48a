/*
 * An animation of the frames that an atlas holds under one name (its regions of that name in
 * index order), as an asset loads it by atlas and name.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimation extends AnimationSet {

    private final String name;

    public FrameAnimation(String name, TextureRegion[] frames) {
        super(frames);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

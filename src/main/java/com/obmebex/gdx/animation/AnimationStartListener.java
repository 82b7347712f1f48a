/*
 * Called when an animation entity starts playing a new main animation.
 */
package com.obmebex.gdx.animation;

public interface AnimationStartListener {

    void onStart(AnimationEntity entity);
}

/*
 * Called once the main animation of an entity has finished for good, that is after its completion
 * listener ran and left the animation unchanged.
 */
package com.obmebex.gdx.animation;

public interface AnimationFinishListener {

    void onFinish(AnimationEntity entity);
}

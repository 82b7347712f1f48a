/*
 * Completion callback of an animation entity. It is called each time the entity's main animation
 * finishes a play; a listener that switches the main animation makes the entity play the new one.
 */
package com.obmebex.gdx.animation;

public interface AnimationListener {

    void onComplete(AnimationEntity entity);

    /**
     * The completion under the name some callers use (onComplete).
     */
    default void onAnimationComplete(AnimationEntity entity) {
        onComplete(entity);
    }
}

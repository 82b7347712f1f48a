/*
 * An animation playing on a track of a skeleton (the action that plays it), as the games that
 * wait for it to end see it: the callback runs once the animation has played out or has been
 * completed by what ends it (SpineAnimationEntity.restoreIdle).
 */
package engine.framework.base.animation.spine;

public interface AnimationTrack {

    AnimationTrack onComplete(Runnable callback);
}

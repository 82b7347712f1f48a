/*
 * The callback of a tween animation: the Tween Engine's callback, told the event and the tween.
 */
package engine.framework.base.action.tween;

import aurelienribon.tweenengine.TweenCallback;

public interface TweenAnimationCallback extends TweenCallback {
}

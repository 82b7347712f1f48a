/*
 * A callback that can be a step of a stage sequence (it runs when the sequence reaches it, and the
 * sequence moves straight on) or the completion callback of a tween or move action.
 */
package com.obmebex.ai.english.framework.stage.action;

import aurelienribon.tweenengine.TweenCallback;

public interface ActionCallback extends TweenCallback {
}

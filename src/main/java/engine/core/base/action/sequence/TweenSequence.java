/*
 * Steps (moves, shakes, scalings, callbacks) run one after another, each when the one before it
 * has completed; started on the shared action manager or a world.
 */
package engine.core.base.action.sequence;

import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;

public class TweenSequence extends AnimationSequence {

    public TweenSequence() {
        super();
    }

    public TweenSequence push(Action action) {
        add(action);
        return this;
    }

    /**
     * A step that tells the callback COMPLETE (without a source) and goes straight on.
     */
    public TweenSequence push(TweenCallback callback) {
        add(callback);
        return this;
    }

    public TweenSequence addCallback(TweenCallback callback) {
        add(callback);
        return this;
    }

    /** A tween callback told COMPLETE when the sequence completes (setCallback). */
    public engine.framework.base.action.Action onComplete(TweenCallback callback) {
        return setCallback(callback);
    }
}

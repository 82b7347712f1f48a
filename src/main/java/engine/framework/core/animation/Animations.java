/*
 * Builds the step sequences of the games: sequence() gives an empty sequence whose steps
 * (runnables, actions, tweens, sounds) run one after another, each waited for, and which is
 * started on a world (through the tween manager the world runs).
 */
package engine.framework.core.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionRunner;
import engine.framework.base.action.sequence.AnimationSequence;

public final class Animations {

    private Animations() {
    }

    public static Sequence sequence() {
        return new Sequence();
    }

    public static class Sequence extends AnimationSequence {

        public Sequence push(Runnable step) {
            add(step);
            return this;
        }

        @Override
        public Sequence push(Action step) {
            super.push(step);
            return this;
        }

        public Sequence push(BaseTween<?> tween) {
            add(tween);
            return this;
        }

        /**
         * A sound or voice, waited for until it ends.
         */
        public Sequence push(MediaAction media) {
            then(media);
            return this;
        }

        @Override
        public Sequence thenRun(Runnable step) {
            super.thenRun(step);
            return this;
        }

        @Override
        public Sequence onComplete(Runnable callback) {
            super.onComplete(callback);
            return this;
        }

        /**
         * Starts the sequence on the runner whose tween manager is given (a world runs both), or
         * on the shared runner.
         */
        public Sequence start(TweenManager manager) {
            start(manager instanceof ActionRunner ? (ActionRunner) manager : null);
            return this;
        }
    }
}

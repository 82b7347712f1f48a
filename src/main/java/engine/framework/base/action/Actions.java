/*
 * Factory of the basic actions: sequences, a pause, a runnable, a tween run as an action and a
 * polling task run as an action.
 */
package engine.framework.base.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.core.task.Task;

public final class Actions {

    private Actions() {
    }

    public static AnimationSequence sequence() {
        return new AnimationSequence();
    }

    /**
     * A duration of zero or less completes inside execute, without waiting a frame.
     */
    public static DelayAction delay(float seconds) {
        return new DelayAction(seconds);
    }

    public static RunnableAction run(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    public static TweenAction tween(BaseTween<?> tween) {
        return new TweenAction(tween);
    }

    public static TaskAction task(Task task) {
        return new TaskAction(task);
    }

    /**
     * Completes after the given seconds.
     */
    public static class DelayAction extends Action {

        private final float duration;

        private float time;

        public DelayAction(float duration) {
            this.duration = duration;
        }

        @Override
        public void execute() {
            // Resetting here makes each repeat set by setRepeat measure the full duration again.
            time = 0;
            if (duration <= 0) {
                complete();
            }
        }

        @Override
        protected void onUpdate(float delta) {
            time += delta;
            // Frame deltas add up until they reach the duration; with 0.5 seconds and 0.2-second
            // frames, the third update (0.6) completes it.
            if (time >= duration) {
                complete();
            }
        }
    }

    /**
     * Runs the runnable and completes.
     */
    public static class RunnableAction extends Action {

        private final Runnable runnable;

        public RunnableAction(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void execute() {
            // Completes within execute, so the action ends in the same call that starts it.
            runnable.run();
            complete();
        }
    }

    /**
     * Plays a tween by updating it itself and completes when the tween finishes. Cancelling
     * kills the tween.
     */
    public static class TweenAction extends Action {

        private final BaseTween<?> tween;

        private TweenEquation equation;

        public TweenAction(BaseTween<?> tween) {
            this.tween = tween;
        }

        public TweenAction ease(TweenEquation equation) {
            this.equation = equation;
            return this;
        }

        @Override
        public void execute() {
            // The equation applies only to a plain Tween; any other BaseTween keeps its own
            // easing.
            if (equation != null && tween instanceof Tween) {
                ((Tween) tween).ease(equation);
            }
            // A tween that was already started is not restarted, so it goes on from where it is.
            if (!tween.isStarted()) {
                tween.start();
            }
            // A tween that is already done at time zero is caught here rather than a frame later.
            tween.update(0);
            if (tween.isFinished()) {
                complete();
            }
        }

        @Override
        protected void onUpdate(float delta) {
            // The tween moves only by the deltas this action receives, so pausing the action also
            // holds the tween.
            tween.update(delta);
            if (tween.isFinished()) {
                complete();
            }
        }

        @Override
        protected void onCancel() {
            // Killing the tween stops it, so it does not play on after the action is cancelled.
            tween.kill();
        }
    }

    /**
     * Runs a polling task and completes once it no longer reports running.
     */
    public static class TaskAction extends Action {

        private final Task task;

        public TaskAction(Task task) {
            this.task = task;
        }

        @Override
        public void execute() {
            // The task is started once; after that, only its isRunning is polled each frame, and a
            // task that ends during run completes at once.
            task.run();
            if (!task.isRunning()) {
                complete();
            }
        }

        @Override
        protected void onUpdate(float delta) {
            if (!task.isRunning()) {
                complete();
            }
        }
    }
}

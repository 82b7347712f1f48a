/*
 * A unit of timed game behaviour (play an animation, wait, move, speak, run a callback...). An
 * action is started on an ActionRunner, which updates it every frame until it ends. After the
 * start delay, execute runs; the action then ends either by calling complete (it did its job) or
 * by being cancelled. A completed action with repeats left runs execute again after the repeat
 * delay. Completion callbacks run only on completion, end callbacks on completion and cancel.
 */
package engine.framework.base.action;

import java.util.ArrayList;
import java.util.List;

public abstract class Action {

    private ActionRunner runner;

    private boolean started;

    private boolean executing;

    private boolean finished;

    private boolean completed;

    private boolean paused;

    private float startDelay;

    // Time left before the next execute.
    private float waitTime;

    // Extra runs after the first; a negative count repeats forever.
    private int repeatCount;

    private float repeatDelay;

    private int repeatsDone;

    private Runnable onFinish;

    private Runnable endCallback;

    private final List<Runnable> completeCallbacks = new ArrayList<Runnable>();

    private final List<Runnable> endHooks = new ArrayList<Runnable>();

    private final List<Timer> timers = new ArrayList<Timer>();

    /**
     * Does the action's work. Call complete once it is done, at once or later from onUpdate or a
     * callback.
     */
    public abstract void execute();

    /**
     * Called every frame while the action executes.
     */
    protected void onUpdate(float delta) {
    }

    /**
     * Called when the action is cancelled while it runs.
     */
    protected void onCancel() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    public Action start(ActionRunner runner) {
        if (started) {
            return this;
        }
        this.runner = runner != null ? runner : ActionManager.getShared();
        started = true;
        waitTime = startDelay;
        this.runner.addAction(this);
        if (waitTime <= 0) {
            begin();
        }
        return this;
    }

    /**
     * Starts the action on the shared action manager.
     */
    public Action start() {
        return start(ActionManager.getShared());
    }

    private void begin() {
        executing = true;
        execute();
    }

    /**
     * Advances the action; returns true once it has ended, so the runner can drop it.
     */
    public boolean update(float delta) {
        if (finished) {
            return true;
        }
        if (!started || paused) {
            return false;
        }
        if (!executing) {
            waitTime -= delta;
            if (waitTime > 0) {
                return false;
            }
            begin();
            return finished;
        }
        runTimers(delta);
        if (!finished) {
            onUpdate(delta);
        }
        return finished;
    }

    private void runTimers(float delta) {
        if (timers.isEmpty()) {
            return;
        }
        List<Timer> due = new ArrayList<Timer>();
        for (Timer timer : new ArrayList<Timer>(timers)) {
            timer.time -= delta;
            if (timer.time <= 0) {
                due.add(timer);
            }
        }
        timers.removeAll(due);
        for (Timer timer : due) {
            if (finished) {
                return;
            }
            timer.task.run();
        }
    }

    /**
     * Runs the task once delay seconds of this action's running time have passed, unless the
     * action has ended by then.
     */
    public void runAfterDelay(Runnable task, float delay) {
        timers.add(new Timer(task, delay));
    }

    /**
     * Ends this run of the action as done; repeats left start again after the repeat delay.
     */
    public void complete() {
        if (finished || !executing) {
            return;
        }
        executing = false;
        timers.clear();
        if (repeatCount < 0 || repeatsDone < repeatCount) {
            repeatsDone++;
            waitTime = repeatDelay;
            return;
        }
        finished = true;
        completed = true;
        if (onFinish != null) {
            onFinish.run();
        }
        for (Runnable callback : new ArrayList<Runnable>(completeCallbacks)) {
            callback.run();
        }
        fireEnd();
    }

    /**
     * Stops the action without completing it.
     */
    public void cancel() {
        if (finished) {
            return;
        }
        finished = true;
        timers.clear();
        if (started) {
            onCancel();
        }
        executing = false;
        fireEnd();
    }

    private void fireEnd() {
        if (endCallback != null) {
            endCallback.run();
        }
        for (Runnable hook : new ArrayList<Runnable>(endHooks)) {
            hook.run();
        }
        if (runner != null) {
            runner.removeAction(this);
        }
    }

    /**
     * Makes an ended action ready to start again.
     */
    public Action reset() {
        if (started && !finished) {
            cancel();
        }
        started = false;
        executing = false;
        finished = false;
        completed = false;
        paused = false;
        repeatsDone = 0;
        timers.clear();
        return this;
    }

    public void pause() {
        if (!paused) {
            paused = true;
            if (executing) {
                onPause();
            }
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            if (executing) {
                onResume();
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Started and not yet ended.
     */
    public boolean isRunning() {
        return started && !finished;
    }

    /**
     * Ended by completing rather than by being cancelled.
     */
    public boolean isCompleted() {
        return completed;
    }

    public boolean isFinished() {
        return finished;
    }

    public ActionRunner getRunner() {
        return runner;
    }

    /**
     * Seconds to wait after start before execute runs.
     */
    public Action delay(float delay) {
        this.startDelay = delay;
        return this;
    }

    public Action setStartDelay(float delay) {
        this.startDelay = delay;
        return this;
    }

    /**
     * Seconds left before execute runs (the start delay, or the delay before a repeat); 0 while
     * executing.
     */
    public float getWaitTime() {
        return executing || finished ? 0 : Math.max(waitTime, 0);
    }

    /**
     * Runs the action count more times after the first, waiting delay seconds before each; a
     * negative count repeats until cancelled.
     */
    public Action setRepeat(int count, float delay) {
        this.repeatCount = count == Integer.MAX_VALUE ? -1 : count;
        this.repeatDelay = delay;
        return this;
    }

    public Action setLoop(boolean loop) {
        this.repeatCount = loop ? -1 : 0;
        return this;
    }

    public Action loop() {
        return setLoop(true);
    }

    public boolean isLooping() {
        return repeatCount < 0;
    }

    /**
     * The single callback run when the action completes.
     */
    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * The single callback run when the action ends, completed or cancelled.
     */
    public void setEndCallback(Runnable endCallback) {
        this.endCallback = endCallback;
    }

    /**
     * Adds a callback run when the action completes.
     */
    public Action onComplete(Runnable callback) {
        completeCallbacks.add(callback);
        return this;
    }

    public Action whenComplete(Runnable callback) {
        return onComplete(callback);
    }

    public Action whenDone(Runnable callback) {
        return onComplete(callback);
    }

    /**
     * A tween callback told COMPLETE (without a source) when the action completes; at once when it
     * already has.
     */
    public Action setCallback(final aurelienribon.tweenengine.TweenCallback callback) {
        if (completed) {
            callback.onEvent(aurelienribon.tweenengine.TweenCallback.COMPLETE, null);
            return this;
        }
        return onComplete(() -> callback.onEvent(aurelienribon.tweenengine.TweenCallback.COMPLETE, null));
    }

    /**
     * Adds a callback run when the action ends, completed or cancelled.
     */
    public Action onEnd(Runnable hook) {
        endHooks.add(hook);
        return this;
    }

    private static class Timer {

        final Runnable task;

        float time;

        Timer(Runnable task, float time) {
            this.task = task;
            this.time = time;
        }
    }

    /**
     * Starts the action on the runner, as start.
     */
    public Action play(ActionRunner runner) {
        return start(runner);
    }

    public Action playOn(ActionRunner runner) {
        return start(runner);
    }

    /** Takes the action off the runner it was started on: it runs no further. */
    public void stop(ActionRunner runner) {
        if (runner != null) {
            runner.removeAction(this);
        }
    }

    /**
     * Adds a callback that runs when the action completes, as onComplete.
     */
    public Action setOnComplete(Runnable callback) {
        return onComplete(callback);
    }

    /**
     * Runs the callback when the action completes (onComplete).
     */
    public Action onFinish(Runnable callback) {
        return onComplete(callback);
    }

    /**
     * Tells a tween callback COMPLETE when the action completes, as Action.setCallback (whatever a
     * subclass's setCallback does with its own tween).
     */
    public Action onFinish(final aurelienribon.tweenengine.TweenCallback callback) {
        if (completed) {
            callback.onEvent(aurelienribon.tweenengine.TweenCallback.COMPLETE, null);
            return this;
        }
        return onComplete(() -> callback.onEvent(aurelienribon.tweenengine.TweenCallback.COMPLETE, null));
    }

    /**
     * Plays count more times, delay seconds apart (setRepeat).
     */
    public Action repeat(int count, float delay) {
        return setRepeat(count, delay);
    }

    private com.obmebex.gdx.entity.Entity owner;

    /**
     * The entity that runs this action as its own (Entity.addAction): an action made without a
     * target works on it.
     */
    public Action setOwner(com.obmebex.gdx.entity.Entity owner) {
        this.owner = owner;
        return this;
    }

    public com.obmebex.gdx.entity.Entity getOwner() {
        return owner;
    }

    public Action playWith(ActionRunner runner) {
        return start(runner);
    }

    // Set by nonBlocking: a sequence starts the action and goes on without waiting for it
    private boolean nonBlocking;

    /**
     * A sequence that this action is added to starts it and goes straight on (a looping
     * animation beside the steps that follow).
     */
    public Action nonBlocking() {
        nonBlocking = true;
        return this;
    }

    public boolean isNonBlocking() {
        return nonBlocking;
    }

    /**
     * Starts the action on the runner (start).
     */
    public Action runOn(ActionRunner runner) {
        return start(runner);
    }
}

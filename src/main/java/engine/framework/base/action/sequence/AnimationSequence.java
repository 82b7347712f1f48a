/*
 * Runs a list of steps one after another on the sequence's runner. A step added with add, then or
 * append is waited for before the next step starts; a step added with with (or join, addParallel)
 * is started and the sequence moves straight on. Steps may be actions, tweens (run by the step
 * itself), runnables, polling tasks or delays. The sequence completes once every waited step has
 * completed; cancelling or pausing it does the same to the steps that still run. In parallel mode
 * (ActionGroup) all steps start together and the sequence completes when the waited ones are done.
 */
package engine.framework.base.action.sequence;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.core.task.Task;

import java.util.ArrayList;
import java.util.List;

public class AnimationSequence extends Action {

    private final List<Step> steps = new ArrayList<Step>();

    // Steps started in the current run that have not ended yet.
    private final List<Action> running = new ArrayList<Action>();

    protected boolean parallel;

    private int index;

    private int pending;

    private TweenEquation equation;

    // The animation action a sequence was made from (asSequence): its entity and track take the
    // animation steps added when the sequence has none of its own
    private AnimationActions source;

    public AnimationSequence() {
    }

    public AnimationSequence setSource(AnimationActions source) {
        this.source = source;
        return this;
    }

    protected AnimationSequence(boolean parallel) {
        this.parallel = parallel;
    }

    /**
     * Adds a step that is waited for.
     */
    public AnimationSequence add(Action action) {
        steps.add(new Step(action, true));
        return this;
    }

    public AnimationSequence add(BaseTween<?> tween) {
        return add(tweenStep(tween));
    }

    public AnimationSequence add(Task task) {
        return add(Actions.task(task));
    }

    public AnimationSequence add(Runnable runnable) {
        return add(Actions.run(runnable));
    }

    /**
     * Adds a step that tells the callback COMPLETE and completes at once.
     */
    public AnimationSequence add(TweenCallback callback) {
        return add(Actions.run(() -> callback.onEvent(TweenCallback.COMPLETE, null)));
    }

    /**
     * Adds the lesson step's action, made for the game runtime.
     */
    public AnimationSequence add(ActionInfo info) {
        return add(info.createAction(GameContext.gameManager));
    }

    /**
     * Starts the action and moves straight on (see with).
     */
    public AnimationSequence play(Action action) {
        return with(action);
    }

    /**
     * Starts the action and waits for it (see add).
     */
    public AnimationSequence playAndWait(Action action) {
        return add(action);
    }

    /**
     * Runs the task as a step that is waited for (see add).
     */
    public AnimationSequence callAndWait(Runnable runnable) {
        return add(runnable);
    }

    /**
     * Plays the tween as a step that is waited for (see add).
     */
    public AnimationSequence tweenAndWait(BaseTween<?> tween) {
        return add(tween);
    }

    public AnimationSequence then(Action action) {
        return add(action);
    }

    public AnimationSequence then(BaseTween<?> tween) {
        return add(tween);
    }

    /**
     * Adds a step that plays the media and is waited for until the media ends.
     */
    public AnimationSequence then(MediaAction media) {
        return add(new AudioAction(media));
    }

    /**
     * Puts the media at the front: the sequence starts by playing it, without waiting for it.
     */
    public AnimationSequence addFirst(MediaAction media) {
        steps.add(0, new Step(new AudioAction(media), false));
        return this;
    }

    public AnimationSequence then(Runnable runnable) {
        return call(runnable);
    }

    /**
     * Adds a step that plays the animation once on the entity and track of the last animation
     * step.
     */
    public AnimationSequence then(String animationName) {
        return add(nextAnimation(animationName));
    }

    /**
     * Adds a step that loops the animation on the entity and track of the last animation step. A
     * loop never ends, so the sequence does not wait for it: it goes on (or completes) once the
     * loop has started.
     */
    public AnimationSequence thenLoop(String animationName) {
        return with(nextAnimation(animationName).loop());
    }

    private AnimationActions nextAnimation(String animationName) {
        for (int i = steps.size() - 1; i >= 0; i--) {
            if (steps.get(i).action instanceof AnimationActions) {
                AnimationActions last = (AnimationActions) steps.get(i).action;
                return AnimationActions.create(last.getEntity(), animationName).setTrackIndex(last.getTrackIndex());
            }
        }
        if (source != null) {
            return AnimationActions.create(source.getEntity(), animationName).setTrackIndex(source.getTrackIndex());
        }
        throw new IllegalStateException("No animation step to follow with " + animationName);
    }

    public AnimationSequence append(Action action) {
        return add(action);
    }

    public AnimationSequence append(Task task) {
        return add(task);
    }

    public AnimationSequence append(Runnable runnable) {
        return call(runnable);
    }

    public AnimationSequence append(BaseTween<?> tween) {
        return add(tween);
    }

    public AnimationSequence addAndWait(Action action) {
        return add(action);
    }

    public AnimationSequence addAction(Action action) {
        return add(action);
    }

    /** Adds a callback as a step: it runs when the sequence reaches it, and the sequence goes on. */
    public AnimationSequence addAction(TweenCallback callback) {
        return add(callback);
    }

    /** Adds a task as a step: it runs when the sequence reaches it, and the sequence goes on. */
    public AnimationSequence addAction(Runnable task) {
        return add(task);
    }

    /**
     * Adds the step that ends the sequence.
     */
    public AnimationSequence addFinal(Action action) {
        return add(action);
    }

    /**
     * Adds a step that starts alongside what follows and is not waited for.
     */
    public AnimationSequence with(Action action) {
        steps.add(new Step(action, false));
        return this;
    }

    public AnimationSequence with(BaseTween<?> tween) {
        return with(tweenStep(tween));
    }

    public AnimationSequence join(Action action) {
        return with(action);
    }

    public AnimationSequence addParallel(Action action) {
        return with(action);
    }

    /**
     * Adds a pause of the given seconds.
     */
    @Override
    public AnimationSequence delay(float seconds) {
        return add(Actions.delay(seconds));
    }

    public AnimationSequence addDelay(float seconds) {
        return delay(seconds);
    }

    public AnimationSequence appendDelay(float seconds) {
        return delay(seconds);
    }

    /**
     * Adds a step that runs the runnable and completes at once.
     */
    public AnimationSequence call(Runnable runnable) {
        return add(Actions.run(runnable));
    }

    public AnimationSequence thenRun(Runnable runnable) {
        return call(runnable);
    }

    /**
     * Runs the runnable once the steps added before it are done (thenRun).
     */
    public AnimationSequence afterLast(Runnable runnable) {
        return thenRun(runnable);
    }

    public AnimationSequence addCall(Runnable runnable) {
        return call(runnable);
    }

    public AnimationSequence addCallback(Runnable runnable) {
        return call(runnable);
    }

    public AnimationSequence addTween(BaseTween<?> tween) {
        return add(tween);
    }

    public AnimationSequence thenTween(BaseTween<?> tween) {
        return add(tween);
    }

    public AnimationSequence appendTween(BaseTween<?> tween) {
        return add(tween);
    }

    /**
     * Easing given to the tween steps added from now on.
     */
    public AnimationSequence ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    private Action tweenStep(BaseTween<?> tween) {
        Actions.TweenAction step = Actions.tween(tween);
        if (equation != null) {
            step.ease(equation);
        }
        return step;
    }

    /**
     * The callback run once when the whole sequence has completed (given as a tween COMPLETE
     * event without a source).
     */
    public AnimationSequence setCallback(final TweenCallback callback) {
        onComplete(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(TweenCallback.COMPLETE, null);
            }
        });
        return this;
    }

    /**
     * The sequence, built, plays on the runner (start).
     */
    public AnimationSequence run(engine.framework.base.action.ActionRunner runner) {
        start(runner);
        return this;
    }

    /**
     * A step that runs the task and goes straight on (as call).
     */
    public AnimationSequence run(Runnable runnable) {
        return call(runnable);
    }

    /**
     * Starts the task without waiting for it (as with).
     */
    public AnimationSequence runParallel(Runnable runnable) {
        return with(Actions.run(runnable));
    }

    /** A step that waits the seconds (delay). */
    public AnimationSequence waitFor(float seconds) {
        return delay(seconds);
    }

    /**
     * A step that waits until the condition holds (checked every frame).
     */
    public AnimationSequence waitFor(final com.obmebex.gdx.condition.Condition condition) {
        return add(new Action() {
            @Override
            public void execute() {
                if (condition.value()) {
                    complete();
                }
            }

            @Override
            protected void onUpdate(float delta) {
                if (condition.value()) {
                    complete();
                }
            }
        });
    }

    /**
     * Adds a step that is waited for (as add).
     */
    public AnimationSequence push(Action action) {
        return add(action);
    }

    public List<Action> getItems() {
        List<Action> items = new ArrayList<Action>();
        for (Step step : steps) {
            items.add(step.action);
        }
        return items;
    }

    public int size() {
        return steps.size();
    }

    public boolean isEmpty() {
        return steps.isEmpty();
    }

    @Override
    public void execute() {
        index = 0;
        pending = 0;
        running.clear();
        if (parallel) {
            startAll();
        } else if (steps.isEmpty() && source != null) {
            // An entity's sequence started with no animations yet: the steps added right after
            // the start (thenLoop) run on the next update
            runAfterDelay(this::next, 0);
        } else {
            next();
        }
    }

    private void startAll() {
        List<Step> all = new ArrayList<Step>(steps);
        for (Step step : all) {
            if (step.wait) {
                pending++;
            }
        }
        for (Step step : all) {
            if (!isRunning()) {
                return;
            }
            launch(step, !step.wait ? null : () -> {
                pending--;
                if (pending == 0) {
                    complete();
                }
            });
        }
        if (pending == 0) {
            complete();
        }
    }

    private void next() {
        while (isRunning() && index < steps.size()) {
            Step step = steps.get(index++);
            if (step.wait) {
                launch(step, this::next);
                return;
            }
            launch(step, null);
        }
        if (isRunning() && index >= steps.size()) {
            complete();
        }
    }

    /**
     * Starts a step; onDone runs when it ends, or right away if it ends while starting.
     */
    private void launch(Step step, final Runnable onDone) {
        final Action action = step.action;
        if (action.isStarted()) {
            action.reset();
        }
        running.add(action);
        final boolean[] ended = {false};
        final boolean[] starting = {true};
        action.onEnd(() -> {
            if (ended[0] || !running.contains(action)) {
                return;
            }
            ended[0] = true;
            running.remove(action);
            if (onDone != null && !starting[0] && isRunning()) {
                onDone.run();
            }
        });
        action.start(getRunner());
        starting[0] = false;
        if (ended[0] && onDone != null && isRunning()) {
            onDone.run();
        }
    }

    @Override
    protected void onCancel() {
        for (Action action : new ArrayList<Action>(running)) {
            running.remove(action);
            action.cancel();
        }
    }

    @Override
    protected void onPause() {
        for (Action action : running) {
            action.pause();
        }
    }

    @Override
    protected void onResume() {
        for (Action action : running) {
            action.resume();
        }
    }

    private static class Step {

        final Action action;

        final boolean wait;

        Step(Action action, boolean wait) {
            this.action = action;
            this.wait = wait && !action.isNonBlocking();
        }
    }


    /**
     * Work run once when the whole sequence has completed (onComplete).
     */
    public AnimationSequence setCallback(Runnable callback) {
        onComplete(callback);
        return this;
    }


    /**
     * Adds a step that runs the callback (as a tween COMPLETE event without a source).
     */
    public AnimationSequence addCallback(final TweenCallback callback) {
        return add(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(TweenCallback.COMPLETE, null);
            }
        });
    }

    /**
     * Adds a step that plays the media and is waited for (as then).
     */
    public AnimationSequence playAndWait(MediaAction media) {
        return then(media);
    }

    /**
     * Starts playing the media and goes straight on.
     */
    public AnimationSequence run(MediaAction media) {
        return with(new AudioAction(media));
    }

    /**
     * Starts the stage (outside the world's own list of stages) and goes straight on.
     */
    public AnimationSequence run(final com.obmebex.gdx.jade.GameStage stage) {
        return call(stage::start);
    }

    /**
     * Adds a step that plays the animation once after the last animation step (as then).
     */
    public AnimationSequence thenPlay(String animationName) {
        return then(animationName);
    }

    /**
     * Adds a step that plays the media and is waited for (then).
     */
    public AnimationSequence addAndWait(MediaAction media) {
        return then(media);
    }

    /**
     * Adds a step that plays the tween and is waited for (add).
     */
    public AnimationSequence addAndWait(BaseTween<?> tween) {
        return add(tween);
    }

    /**
     * Adds a step that plays the media and is waited for (then).
     */
    public AnimationSequence append(MediaAction media) {
        return then(media);
    }

    /**
     * Starts the tween and moves straight on (with).
     */
    public AnimationSequence join(BaseTween<?> tween) {
        return with(tween);
    }

    /**
     * Adds a step that is waited for (add).
     */
    public AnimationSequence appendAndWait(Action action) {
        return add(action);
    }

    /**
     * Adds a step that runs the runnable and completes at once (call).
     */
    public AnimationSequence appendCall(Runnable runnable) {
        return call(runnable);
    }

    /**
     * A step that waits until the condition holds (waitFor).
     */
    public AnimationSequence waitUntil(com.obmebex.gdx.condition.Condition condition) {
        return waitFor(condition);
    }

    /**
     * A step that runs the task and goes on (then).
     */
    public AnimationSequence thenCall(Runnable runnable) {
        return then(runnable);
    }

    /**
     * Adds a step that is waited for (add).
     */
    public AnimationSequence next(Action action) {
        return add(action);
    }

    /** A sound or voice, waited for (then). */
    public AnimationSequence add(com.obmebex.gdx.media.MediaAction media) {
        return then(media);
    }

    /** A pause of that many seconds. */
    public AnimationSequence then(float seconds) {
        return appendDelay(seconds);
    }

    /** A stage of the game (a tween sequence of entities...), waited for until it finishes. */
    public AnimationSequence then(com.obmebex.gdx.jade.GameStage stage) {
        return add(stageStep(stage));
    }

    /** A stage of the game started alongside. */
    public AnimationSequence addParallel(com.obmebex.gdx.jade.GameStage stage) {
        return addParallel(stageStep(stage));
    }

    /** A tween started alongside. */
    public AnimationSequence addParallel(BaseTween<?> tween) {
        return addParallel(tweenStep(tween));
    }

    // A stage run apart from its world's queue (runAlone), done once it has finished
    private static Action stageStep(final com.obmebex.gdx.jade.GameStage stage) {
        return new Action() {
            @Override
            public void execute() {
                stage.runAlone();
                if (stage.isFinished()) {
                    complete();
                }
            }

            @Override
            protected void onUpdate(float delta) {
                if (stage.isFinished()) {
                    complete();
                }
            }
        };
    }

    // While it does not hold, the running steps are held (setCondition)
    private com.obmebex.gdx.condition.Condition condition;

    /**
     * The sequence goes on only while the condition holds: its running steps are paused while it
     * does not, and go on once it holds again.
     */
    public AnimationSequence setCondition(com.obmebex.gdx.condition.Condition condition) {
        this.condition = condition;
        return this;
    }

    @Override
    protected void onUpdate(float delta) {
        if (condition == null) {
            return;
        }
        boolean hold = !condition.value();
        for (Action action : new ArrayList<Action>(running)) {
            if (hold && !action.isPaused()) {
                action.pause();
            } else if (!hold && action.isPaused()) {
                action.resume();
            }
        }
    }

    /**
     * Adds a step that plays the voice and is waited for (then).
     */
    public AnimationSequence addVoice(com.obmebex.gdx.media.MediaAction voice) {
        return then(voice);
    }

    /**
     * Adds a step that runs the voice action and is waited for (then).
     */
    public AnimationSequence addVoiceAction(Action voiceAction) {
        return then(voiceAction);
    }

    /**
     * Adds a pause of the seconds before the next step (addDelay).
     */
    public AnimationSequence thenDelay(float seconds) {
        return addDelay(seconds);
    }

    /**
     * Appends a step that tells the callback COMPLETE (add).
     */
    public AnimationSequence append(TweenCallback callback) {
        return add(callback);
    }
}

/*
 * One stage of a world's play (an intro, a round, a feedback, an exit). The world runs its stages
 * in order: execute starts a stage, and the stage ends with finish, after which the world starts
 * the next one. Stages written inside a world reach it directly; others get it in the
 * constructor (or when added).
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.condition.Condition;

public abstract class GameStage {

    public JadeWorld world;
    /** The same world as {@link #world}, under the name some stages use. */
    public JadeWorld parent;
    /** The world's content: the root entity of what it shows. */
    public com.obmebex.gdx.entity.ContainerEntity root;
    /** The same world as {@link #world}, under the name other stages use. */
    public JadeWorld stage;
    public JadeWorld jadeWorld;
    private com.obmebex.gdx.media.MediaAction sound;
    private boolean finished;
    private boolean running;

    public GameStage() {
    }

    public GameStage(JadeWorld world) {
        this.world = world;
        this.parent = world;
        this.stage = world;
        this.jadeWorld = world;
        this.root = world != null ? world.getContent() : null;
    }

    public JadeWorld getWorld() {
        return world;
    }

    void attach(JadeWorld world) {
        if (this.world == null) {
            this.world = world;
            this.parent = world;
            this.stage = world;
            this.jadeWorld = world;
            this.root = world.getContent();
        }
    }

    /**
     * Starts the stage; by default enter.
     */
    public void execute() {
        enter();
    }

    /**
     * The stage's start, for the stages that name it so; by default onStart.
     */
    public void enter() {
        onStart();
    }

    /**
     * The stage's start, for the stages that name it so; by default does its work (perform).
     */
    public void onStart() {
        perform();
    }

    void begin() {
        finished = false;
        running = true;
        onActivate();
        start();
    }

    /**
     * Runs the stage apart from its world's queue (a step of an action sequence waits for it); it
     * ends as any other, and its world's queue goes on as it was.
     */
    public void runAlone() {
        begin();
    }

    /**
     * The stage becomes the running one, before it starts; the stages that prepare something then
     * override it.
     */
    public void onActivate() {
    }

    /**
     * The stage ends, before its world goes on; the stages that clean something up then override
     * it.
     */
    public void onFinish() {
    }

    /**
     * Called when the stage begins; runs execute unless a stage starts itself another way.
     */
    public void start() {
        if (sound != null && world != null) {
            world.playMedia(sound);
        }
        execute();
    }

    /** Adds an entity to the stage's world. */
    public void addEntity(com.obmebex.gdx.entity.Entity entity) {
        world.addEntity(entity);
    }

    /** A sound the stage plays when it begins. */
    public GameStage setSound(com.obmebex.gdx.media.MediaAction sound) {
        this.sound = sound;
        return this;
    }

    /** A shared sound effect the stage plays when it begins (of its world's game). */
    public GameStage setSound(com.obmebex.gdx.media.AudioAsset sound) {
        return setSound(sound.getSound(world.getGame()));
    }

    /**
     * The stage's work, for the stages that name it so; a stage with no work of its own ends.
     */
    public void perform() {
        finish();
    }

    /**
     * Shows the learner what to do in this stage, when the world's idle hint asks the stage; the
     * stages that have something to show override it.
     */
    public void showHint() {
        updateDragTarget();
    }

    /**
     * Shows where the stage's dragged thing is to go (showHint); nothing by default.
     */
    public void updateDragTarget() {
    }

    /**
     * Ends the stage; its world goes on to the next one. It leaves through exit, which a stage
     * that tidies up as it is left overrides.
     */
    public void finish() {
        exit();
    }

    /**
     * Ends the stage even where a subclass makes finish() a longer way out (clean-up first).
     */
    protected void complete() {
        end();
    }

    /**
     * Leaves the stage at once, as complete.
     */
    protected void exit() {
        end();
    }

    private void end() {
        if (finished || !running) {
            return;
        }
        finished = true;
        running = false;
        onFinish();
        if (world != null) {
            world.onStageFinished(this);
        }
    }

    /**
     * Ends the stage once the condition holds, e.g. when the media it plays has completed.
     */
    public void addAction(Condition condition) {
        world.waitUntil(condition, this::finish);
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The learner may act from now on: the world takes touches.
     */
    protected void beginInteraction() {
        world.enableInput();
    }

    /**
     * Ends the stage, as finish.
     */
    public void completeStep() {
        finish();
    }


    // Runs when the run of stages this stage stands for is over (runOnComplete)
    private Runnable onComplete;

    /**
     * Work to do once the stages this stage stands for have all finished: a world that runs a
     * list of stages hands back such a stage and calls runOnComplete at the end.
     */
    public GameStage setOnComplete(Runnable callback) {
        onComplete = callback;
        return this;
    }

    public GameStage whenDone(Runnable callback) {
        return setOnComplete(callback);
    }

    public void runOnComplete() {
        Runnable callback = onComplete;
        onComplete = null;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Whether the stage has begun and not ended, as isRunning.
     */
    public boolean isActive() {
        return isRunning();
    }

    /**
     * This stage is done: it ends and its world goes on (a second call, from a listener that
     * fires again, does nothing).
     */
    public void nextStep() {
        finish();
    }

    /**
     * This stage is done after a pause of the seconds: then it ends and its world goes on.
     */
    public void nextStepDelayed(float delay) {
        world.runDelayed(this::nextStep, delay);
    }

    /**
     * Ends the stage once the condition holds, as addAction.
     */
    public void endWhen(Condition condition) {
        addAction(condition);
    }


    /**
     * Runs the action on the world as the stage's last step: the stage ends once it completes
     * (e.g. a short wait before the next stage).
     */
    public void runAction(engine.framework.base.action.Action action) {
        action.onComplete(this::finish);
        action.start(world);
    }

    /**
     * Whether the stage has begun (it may have ended since).
     */
    public boolean isStarted() {
        return isRunning() || isFinished();
    }

    /**
     * Whether the stage has ended, as isFinished.
     */
    public boolean isCompleted() {
        return isFinished();
    }

    /**
     * Whether the learner has reached what the stage waits for (a stage that waits for a target
     * answers it); a stage without a target has not.
     */
    public boolean isCorrectTarget() {
        return false;
    }

    /**
     * Ends the stage once the condition holds (addAction).
     */
    public void waitUntil(Condition condition) {
        addAction(condition);
    }

    /**
     * Runs the task once the condition holds, as the world's waitUntil (a stage's own waitUntil
     * hides the world's from the stages written inside a world).
     */
    public void waitUntil(Condition condition, Runnable task) {
        world.waitUntil(condition, task);
    }

    /**
     * The stage's hint once the learner waits (showHint).
     */
    public void onHint() {
        showHint();
    }

    /**
     * Runs the stage again from its start, as the running stage (a step tried again).
     */
    public void restart() {
        begin();
    }

    /**
     * Sounds that play together when the stage begins.
     */
    public GameStage withSounds(com.obmebex.gdx.media.AudioAsset... sounds) {
        world.waitUntil(this::isRunning, () -> {
            for (com.obmebex.gdx.media.AudioAsset sound : sounds) {
                sound.play(world.getGame());
            }
        });
        return this;
    }

    /** The stage's part of the level is done (finish). */
    protected void finishLevel() {
        finish();
    }

    /** Shared sound effects that play together when the stage begins. */
    public GameStage withSounds(com.obmebex.gdx.media.SoundEffect[] sounds) {
        world.waitUntil(this::isRunning, () -> {
            for (com.obmebex.gdx.media.SoundEffect sound : sounds) {
                sound.play(world.getGame());
            }
        });
        return this;
    }

    /**
     * Runs the action on the world, then the task; the stage goes on (unlike runAction(action)).
     */
    public void runAction(engine.framework.base.action.Action action, Runnable then) {
        world.runAction(action, then);
    }
}

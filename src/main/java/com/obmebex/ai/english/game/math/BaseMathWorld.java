/*
 * A base world for a math game played in stages. Subclasses supply each stage through createStage.
 * restart plays stage 0. createHintEntity runs the current stage's scene transition, and when that
 * transition finishes it advances stageIndex and plays the next stage, or it calls finish once
 * stageIndex reaches 2. The other methods fetch voice media from the asset by key and folder, and
 * the play methods pass that media to playMedia. isReplaying is cleared on enter and set on
 * restart and on every advance, and attemptCount counts the calls made while it is set.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.math.base.question.MathQuestion;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.Action;

public class BaseMathWorld<MG extends BaseAiEnglishGame, MA extends BaseAiEnglishAsset> extends
        BaseAiEnglishGameWorld<MG, MA> {

    public BaseMathWorld(MA asset) {
        super(asset);
    }

    // once the current scene ends, move on to the next stage; finish after stage 2
    public void createHintEntity() {
        // currentStage must already be set, either by restart or by an earlier advance, before a
        // scene can be created from it.
        Action transition = currentStage.createScene();

        if (isReplaying) {
            attemptCount++;
        }

        // Starting from 0, the advances go to stage 1 and then stage 2, and at 2 the world
        // finishes without starting the transition, so stages 0, 1 and 2 are played.
        if (stageIndex >= 2) {
            finish();
        } else {
            // The advance is registered before start so that it runs when the transition
            // completes.
            transition.onFinish(new Runnable() {

                @Override
                public void run() {
                    // 进行题目
                    stageIndex++;
                    isReplaying = true;
                    currentStage = createStage(stageIndex);
                    // 运行题目
                    currentStage.play(BaseMathWorld.this, null);
                }
            });

            transition.start(getActionManager());
        }

    }

    public MediaHandle isDesktopDevice() {
        return ((BaseAiEnglishAsset) asset).getMedia("最后一次",
                new String[]{"aienglish/voice/instruction/text"});
    }

    public MediaAction shouldShowSkip() {
        return VoiceCues.rightCues.get(GameWords);
    }

    // 重复题目（题目）
    public MediaHandle showPauseDialog() {
        return ((BaseAiEnglishAsset) asset).getMedia("再来一次",
                new String[]{"aienglish/voice/instruction/text"});
    }


    public MediaAction getWrongAnswerSound() {
        // One of the two reaction keys is picked at random on each call.
        return ((BaseAiEnglishAsset) asset).getMedia((String) RandomUtil.pick(new String[]{"wrong_1", "wrong_13"}),
                new String[]{"aienglish/voice/reaction"});
    }

    public void playPromptVoice() {
        playMedia(isDesktopDevice());
    }

    public void playHintSound() {
        playMedia(shouldShowSkip());
    }

    public void playWrongAnswerSound() {
        playMedia(getWrongAnswerSound());
    }

    public void playRepeatVoice() {
        playMedia(showPauseDialog());
    }

    // 记录指导的进度
    public int stageIndex;
    private int attemptCount;

    private MathQuestion currentStage;

    public boolean isReplaying;

    @Override
    public void onEnter() {
        super.onEnter();

        isReplaying = false;
    }

    /**
     * The base version returns null, and restart and each advance call play on the result, so a
     * subclass that uses them has to return a stage here.
     */
    protected MathQuestion createStage(int stageIndex) {
        return null;
    }

    public void restart() {
        // Restarting clears the attempt count and marks the world as replaying before stage 0
        // plays.
        attemptCount = 0;
        stageIndex = 0;
        isReplaying = true;

        this.currentStage = createStage(0);
        currentStage.play(this, null);
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    public void onLevelEnd() {

    }

    /**
     * Plays a sound effect of the game by its name ("click", "correct", "wrong_s").
     */
    public void onEnter(String sound) {
        playSound(sound);
    }

    /**
     * The round has been played out: the game finishes.
     */
    public void onGameStart() {
        com.badlogic.gdx.Gdx.app.postRunnable(this::finish);
    }

    /**
     * Plays the media and runs the task once it has completed.
     */
    public void playAndRun(MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * A silent clip of the given seconds, to wait inside a media sequence.
     */
    public MediaHandle createDelay(float seconds) {
        return createSilence(seconds);
    }

    /**
     * The world is done: it stops taking touches and the game finishes (after the update that
     * runs now, whose entities may still be playing).
     */
    public void disable() {
        disableInput();
        com.badlogic.gdx.Gdx.app.postRunnable(this::finish);
    }

    /**
     * Wobbles the entities in place (a rotation shake over duration seconds each) to draw the
     * child's eye; onComplete, if any, runs when the last one has settled.
     */
    public void animateBottles(com.obmebex.gdx.entity.Entity[] entities, float duration, final Runnable onComplete) {
        for (int i = 0; i < entities.length; i++) {
            engine.core.base.tween.effect.ShakeTween shake = new engine.core.base.tween.effect.ShakeTween(10, 2, duration, 0);
            if (i == entities.length - 1 && onComplete != null) {
                shake.setCallback((type, source) -> onComplete.run());
            }
            shake.start(entities[i], getTweenManager());
        }
    }

    /**
     * Wobbles the entities in place, as animateBottles.
     */
    public void animatePapers(com.obmebex.gdx.entity.Entity[] entities, float duration, Runnable onComplete) {
        animateBottles(entities, duration, onComplete);
    }

    /**
     * Plays media one after the other now (playMedia).
     */
    public void playActions(MediaAction[] media) {
        playMedia(media);
    }

    /**
     * Plays the media and runs the task once it has completed (playMedia).
     */
    public void playSequence(MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * Plays media the child may skip (the world is skippable while it plays), then runs the task.
     */
    public void playSkippable(MediaAction media, final Runnable task) {
        setSkippable(true);
        playMedia(media, () -> {
            setSkippable(false);
            if (task != null) {
                task.run();
            }
        });
    }

    /**
     * A sound effect of the game by name, to be played in a media sequence.
     */
    public MediaAction getSoundAction(String name) {
        return asset.getSound(name);
    }

    /**
     * The game's own instruction (the voice of its type).
     */
    public com.obmebex.ai.english.voice.action.VoiceAction getDefaultVoiceAction() {
        return getVoiceAction(game.getAssetType());
    }

    /**
     * The runner of the world's actions: the world.
     */
    public engine.framework.base.action.ActionRunner getMainTweenManager() {
        return this;
    }

    /**
     * Queues a task for the moment the enter timeline plays (while the enter steps are built).
     */
    protected void scheduleEnter(Runnable task) {
        addEnterCall(task);
    }

    /**
     * Queues a task for delay seconds into the enter timeline.
     */
    protected void scheduleRun(Runnable task, float delay) {
        addEnterCall(task, delay);
    }

    /**
     * The round has ended: the game finishes (after the update that runs now).
     */
    public void onRoundEnd() {
        com.badlogic.gdx.Gdx.app.postRunnable(this::finish);
    }

    /**
     * A hook at the start of an update: nothing in the base, and the base does not call it.
     */
    public void onUpdateStart() {
    }

    /**
     * Queues media for delay seconds into the enter timeline (while the enter steps are built).
     */
    protected void playDelayed(MediaAction media, float delay) {
        addEnterMedia(media, delay);
    }

    /**
     * Queues the world's steps (stages); the base queues none. Runs when the world starts, after
     * init has set everything up.
     */
    public void createSteps() {
        initStages();
    }

    @Override
    public void onStart() {
        super.onStart();
        createSteps();
        addRounds();
    }

    /**
     * Sets up the hints of the world's play (hint paths, timed hints); by default the world's
     * hint (initHint). A world that has its own calls it once its scene is built.
     */
    public void setupTimeline() throws Exception {
        initHint();
    }

    /**
     * Queues steps, leaving out the ones not taken (null).
     */
    @Override
    public void addSteps(com.obmebex.gdx.jade.GameStage... steps) {
        java.util.List<com.obmebex.gdx.jade.GameStage> taken = new java.util.ArrayList<>();
        for (com.obmebex.gdx.jade.GameStage step : steps) {
            if (step != null) {
                taken.add(step);
            }
        }
        super.addSteps(taken.toArray(new com.obmebex.gdx.jade.GameStage[0]));
    }

    /**
     * Ends the current step once the condition holds (the step's addAction).
     */
    public void waitUntil(com.obmebex.gdx.condition.Condition condition) {
        com.obmebex.gdx.jade.GameStage step = getCurrentStage();
        if (step != null) {
            step.addAction(condition);
        }
    }

    /**
     * Runs the task each time the condition holds after it did not (once the step it waits for
     * has come).
     */
    public void addStepCompleteListener(com.obmebex.gdx.condition.Condition condition, Runnable task) {
        waitUntil(condition, task);
    }

    /**
     * Runs a task after delay seconds.
     */
    public void addDelay(Runnable task, float delay) {
        schedule(task, delay);
    }

    /**
     * While hints run, every repeatDelay seconds after the first delay the task runs if the child
     * has done nothing for at least firstDelay seconds.
     */
    public void addIdleListener(final Runnable task, final float firstDelay, float repeatDelay) {
        schedule(() -> {
            if (!idleTimerDisabled && idleTime >= firstDelay) {
                task.run();
            }
        }, firstDelay, repeatDelay);
    }

    /**
     * Shows the hint hand tapping at a point.
     */
    public void showHintAt(com.badlogic.gdx.math.Vector2 position) {
        if (hintEntity != null) {
            hintEntity.moveTo(position);
        }
    }

    /**
     * Puts the world's entities in their z order now.
     */
    public void reorderEntities() {
        getContent().sortChildren();
    }

    /**
     * The member index of a numbered set (findIndexedEntity).
     */
    public <T extends com.obmebex.gdx.entity.Entity> T getIndexedEntity(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * The idle hint starts (enableHint).
     */
    public void startIdleTimer() {
        enableHint();
    }

    /**
     * Stops the idle hint and the world's scheduled tasks.
     */
    public void stopTimers() {
        disableIdleTimer();
        clearTimers();
    }

    /**
     * The step's own work is done: the child may go on, and the next step starts.
     */
    public void allowSkip() {
        setSkippable(true);
        next();
    }

    /**
     * Praises a right answer: one of the right-answer reactions plays after the voice in line.
     */
    public void showCorrectEffect() {
        com.obmebex.ai.english.AiEffects.RIGHT_ALL.play(game);
    }

    /**
     * Puts the scene's entities in their z order again (reorderEntities).
     */
    public void refreshScene() {
        reorderEntities();
    }

    /**
     * How far the design area is moved up on a taller screen (getOffsetY).
     */
    public float getSceneOffsetY() {
        return getOffsetY();
    }

    /**
     * Starts an action on the world.
     */
    public void runAction(Action action) {
        action.start(this);
    }

    /**
     * Queues the world's stages; the base queues none (createSteps runs it).
     */
    public void initStages() {
    }

    /**
     * The top edge of the design area in the world (where the scene's ground rows are measured
     * from).
     */
    public float getGroundY() {
        return getOffsetY();
    }

    /**
     * Shows the hint hand tapping on the entity.
     */
    public void showHint(com.obmebex.gdx.entity.Entity entity) {
        showHintAt(entity.getAnchorPosition());
    }

    /**
     * The current step is done: the next one starts (nextStage).
     */
    public void next() {
        nextStage();
    }

    /**
     * One of the wrong-answer reactions (getWrongAnswerSound).
     */
    public MediaAction getWrongVoice() {
        return getWrongAnswerSound();
    }

    /**
     * Plays the media and runs the task once it has completed.
     */
    public void playThen(MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * The voice line of an instruction key, to fill with parameters and build.
     */
    public com.obmebex.ai.english.voice.action.VoiceAction instructionBuilder(String key) {
        return getVoiceAction(key);
    }

    /**
     * The prompt that asks the child to answer: its voice line (promptBuilder), or ready to play
     * (getPromptVoice).
     */
    public static final String PROMPT_KEY = "b";

    public com.obmebex.ai.english.voice.action.VoiceAction promptBuilder() {
        return getVoiceAction(PROMPT_KEY);
    }

    public MediaAction getPromptVoice() {
        return getInstruction(PROMPT_KEY);
    }

    /**
     * What voice lines are built for: the world.
     */
    public engine.framework.base.action.ActionRunner getVoiceContext() {
        return this;
    }

    /**
     * The voice that opens a part the game teaches by itself: the game's "intro" instruction.
     */
    public MediaAction createIntroMedia() {
        return getInstruction("intro");
    }

    /**
     * The current stage is done: the next one starts (nextStage).
     */
    public void goToNextStage() {
        nextStage();
    }

    /**
     * Plays media one after the other now (playMedia).
     */
    public void playAll(MediaAction[] media) {
        playMedia(media);
    }

    /**
     * Plays a voice and runs the task once it has completed.
     */
    public void playVoice(MediaAction voice, Runnable task) {
        playMedia(voice, task);
    }

    /**
     * The game's voice line of a key, to start as an action.
     */
    public com.obmebex.ai.english.voice.action.VoiceAction speak(String key) {
        return getVoiceAction(key);
    }

    /**
     * The voice line of a key of another game's set ("math.put.hat", "finish").
     */
    public com.obmebex.ai.english.voice.action.VoiceAction speakFrom(String gameId, String key) {
        return getVoiceAction(gameId + "." + key);
    }

    /**
     * Whether a voice or sound of the world still plays.
     */
    public boolean isBusy() {
        return isMediaPlaying();
    }

    /**
     * Takes the hint hand away.
     */
    public void cancelHint() {
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * Shows the hint hand dragging from one point to another.
     */
    public void showDragHint(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to) {
        if (hintEntity != null) {
            hintEntity.showDrag(from, to);
        }
    }

    /**
     * How far an actor rises from when it appears.
     */
    public static final float APPEAR_OFFSET = 100;

    public float getAppearOffset() {
        return APPEAR_OFFSET;
    }

    /**
     * The answers of the round are all in: the hints stop and touches are no longer taken.
     */
    public void completeRound() {
        disableIdleTimer();
        disableInput();
    }

    /**
     * The part the game plays by itself at the end (reading the answers out) is over: the game
     * finishes.
     */
    public void onPlayFinished() {
        finish();
    }

    /**
     * Plays the media, then runs the task.
     */
    public void runAfter(MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * What follows a question once it is answered: the idle hint comes back for the next one.
     */
    public Action createNextAction() {
        return engine.framework.base.action.Actions.run(this::enableHint);
    }

    /**
     * The Spine entity of the table under a name (findEntity).
     */
    public com.obmebex.gdx.animation.SpineAnimationEntity findSpineAnimationEntity(String name) {
        return findEntity(name);
    }

    /**
     * How far the actors stand below their places before they rise in: the world's height.
     */
    public float getBaseY() {
        return getWorldHeight();
    }

    /**
     * A wrong or a right answer of the child, counted for the game's words.
     */
    public void recordWrongAnswer() {
        markWrong(game.getWords());
    }

    public void recordRightAnswer() {
        markMatch(game.getWords());
    }

    /**
     * Queues an action in the enter timeline (addEnterAction), or a task (addStep).
     */
    protected void addStep(Action action) {
        addEnterAction(action);
    }

    protected void addRunnableStep(Runnable task) {
        addStep(task);
    }

    /**
     * The flow of the world's stages, whose action (createAction) waits for the entrance.
     */
    public BaseMathWorld<MG, MA> getStageFlow() {
        return this;
    }

    public Action createAction() {
        return getEnterSequence();
    }

    /**
     * The width of the design area (getWorldWidth).
     */
    public float getStageWidth() {
        return getWorldWidth();
    }

    /**
     * The pause button of the table, when the world shows one (null otherwise).
     */
    protected com.obmebex.gdx.entity.Entity pauseButton;

    @Override
    public void onCreate() {
        super.onCreate();
        layoutPauseButton();
    }

    /**
     * Finds the pause button of the table (it stays where the table puts it); a world that shows
     * it elsewhere moves it here.
     */
    protected void layoutPauseButton() {
        pauseButton = findEntity("pause");
    }

    /**
     * The voice before the second round ("once more", showPauseDialog).
     */
    public MediaHandle getFirstRoundVoice() {
        return showPauseDialog();
    }

    /**
     * The voice before the later, last round ("the last time", isDesktopDevice).
     */
    public MediaHandle getNextRoundVoice() {
        return isDesktopDevice();
    }

    /**
     * The praise after a round is answered right (shouldShowSkip).
     */
    public MediaAction getResultVoice() {
        return shouldShowSkip();
    }

    /**
     * Starts the rounds from the first (restart).
     */
    public void startQuestion() {
        restart();
    }

    /**
     * Shows the hint hand on one of the entities, picked at random; after seconds runs then (may
     * be null). No entity, no hint.
     */
    public void showHint(java.util.List<? extends com.obmebex.gdx.entity.Entity> entities, float seconds, Runnable then) {
        if (entities.isEmpty()) {
            return;
        }
        showHint((com.obmebex.gdx.entity.Entity) RandomUtil.pick(entities));
        if (then != null) {
            runDelayed(then, seconds);
        }
    }

    /**
     * Queues the rounds of the game once it has started (after createSteps); none by default.
     */
    public void addRounds() {
    }

    /**
     * Every entity of the list stops taking touches.
     */
    public void disableAll(java.util.List<? extends com.obmebex.gdx.entity.Entity> entities) {
        for (com.obmebex.gdx.entity.Entity entity : entities) {
            entity.disable();
        }
    }

    // How hard the game is played (setDifficulty), 0 the easiest
    private int difficulty;

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getDifficulty() {
        return difficulty;
    }
}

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
            transition.onComplete(new Runnable() {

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
        return VoiceCues.rightCues.get(game);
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
        finish();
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
     * The world stops taking touches (disableInput).
     */
    public void disable() {
        disableInput();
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
     * Hooks of a round's end and of the start of an update: nothing in the base, and the base
     * calls neither.
     */
    public void onRoundEnd() {
    }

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
     * Plays media now; the task, if any, runs once it has completed.
     */
    public void playAudio(MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    public void playAudio(MediaAction media) {
        playMedia(media);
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
     * The child may skip what plays now.
     */
    public void allowSkip() {
        setSkippable(true);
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
}

/*
 * Base world of the lesson mini-games. Besides what BaseAiEnglishWorld gives, it keeps the idle
 * hint: idleTime counts the seconds since the learner last touched the screen, and once the game
 * has turned hints on (enableHint, usually after its instructions) a wait longer than the hint
 * delay calls triggerIdleHint, where the game shows the hand (hintEntity) what to do next; the
 * first hint comes after one delay, the following ones after another. A touch hides the hand and
 * starts the count again; disableIdleTimer holds it while the game itself is busy. Hints run only
 * when the shared hint animation is loaded. It also ends the game (finish, leave), lets automatic
 * play use the game's own moves (autoPlay) and builds the game's voice lines (getVoiceAction).
 */
package com.obmebex.ai.english.game;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.Sound;
import com.obmebex.lib.gdx.core.entity.hint.HintEntity;

import engine.framework.base.context.GameContext;

import java.util.Map;

public abstract class BaseAiEnglishGameWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishWorld<G, A> {

    /**
     * The key of the hint animation that BaseAiEnglishAsset lists for every game.
     */
    public static final String HINT_ANIMATION = "spine_hint";

    /**
     * Seconds of waiting before the first hint and between the later ones (enableHint).
     */
    public static final float FIRST_HINT_DELAY = 5f;
    public static final float REPEAT_HINT_DELAY = 8f;

    /**
     * The hand draws above the game's entities.
     */
    public static final int HINT_Z_ORDER = 9000;

    /**
     * Table entities whose names start with this belong to the scene (hideNonSceneEntities).
     */
    public static final String SCENE_PREFIX = "scene";

    /**
     * Seconds since the learner last acted.
     */
    public float idleTime;

    /**
     * While set, idleTime does not grow and no hint comes; set until the game turns hints on.
     */
    public boolean idleTimerDisabled = true;

    /**
     * The hand; null when the game has no hint animation.
     */
    public HintEntity hintEntity;

    private float firstHintDelay = FIRST_HINT_DELAY;
    private float repeatHintDelay = REPEAT_HINT_DELAY;
    private boolean hintShown;

    // Whether the learner may skip what plays now (an intro)
    private boolean skippable;

    // Run when the enter timeline has played: the one set by setEnterCallback, then those added
    // by runAfterEnter
    private Runnable enterCallback;
    private final java.util.List<Runnable> afterEnterTasks = new java.util.ArrayList<>();

    public BaseAiEnglishGameWorld(A asset) {
        super(asset);
    }

    public BaseAiEnglishGameWorld(A asset, int zOrder) {
        super(asset, zOrder);
    }

    @Override
    public void init() {
        super.init();
        // Speech recognition is ready for the game's words from the start: many worlds listen
        // through asrEntity without preparing it themselves (initAsr prepares it anew for others);
        // it has a name, as the worlds that read their entities' names after this expect
        if (asrEntity == null) {
            initAsr(game.getWords());
            asrEntity.setName("asr");
        }
        // The hint hand, resting in the middle of the world (the worlds' own init may bind it)
        if (hintEntity == null && isHintAvailable()) {
            hintEntity = new HintEntity(asset.getSpine(HINT_ANIMATION));
            hintEntity.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            hintEntity.setZOrder(HINT_Z_ORDER);
            hintEntity.setName(HINT_ANIMATION);
            addEntity(hintEntity);
        }
    }

    /**
     * The world is built (after the whole init, prepare included): games queue their stages here;
     * nothing by default.
     */
    @Override
    public void onReady() {
    }

    /**
     * Empty hooks of the game worlds (a round reset, the game's own screen buttons, the world
     * being hidden) that games override; the base has nothing to do there and calls none of them.
     */
    public void onReset() {
    }

    protected void buildScreenshotSuffix() {
    }

    protected void onHide() {
    }

    @Override
    public void start() {
        super.start();
        scheduleTimers();
    }

    /**
     * Timers the game runs from the start of play besides the idle hint; none by default.
     */
    public void scheduleTimers() {
        try {
            startHint();
            showDemo();
        } catch (Exception e) {
            com.obmebex.gdx.log.AppLog.error("BaseAiEnglishGameWorld", e);
        }
    }

    /**
     * Starts the game's own repeating hints from the start of play; none by default.
     */
    public void startHintLoop() throws Exception {
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        if (idleTimerDisabled) {
            return;
        }
        idleTime += delta;
        if (idleTime >= (hintShown ? repeatHintDelay : firstHintDelay) && isHintAvailable()) {
            idleTime = 0;
            hintShown = true;
            triggerIdleHint();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        resetIdleTimer();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    public void resetIdleTimer() {
        idleTime = 0;
    }

    /**
     * Whether hints are on and the learner has done nothing for the first hint's delay.
     */
    public boolean isLearnerIdle() {
        return !idleTimerDisabled && idleTime >= firstHintDelay;
    }

    /**
     * Whether the hint animation is listed in the game's assets.
     */
    public boolean isHintAvailable() {
        return asset.hasAsset(HINT_ANIMATION);
    }

    /**
     * Starts the idle hint once the game is ready for the learner (after its instructions); games
     * with their own hints override it.
     */
    public void startIdleHint() {
        enableHint();
    }

    /**
     * Turns the idle hint on with the usual delays.
     */
    public void enableHint() {
        enableHintWithDelays(hintDelay, maxHintDelay);
    }

    /**
     * Turns the idle hint on: the first hint after firstDelay seconds of waiting, the next ones
     * after repeatDelay.
     */
    public void enableHintWithDelays(float firstDelay, float repeatDelay) {
        firstHintDelay = firstDelay;
        repeatHintDelay = repeatDelay;
        hintShown = false;
        idleTime = 0;
        idleTimerDisabled = false;
    }

    /**
     * Holds the idle hint while the game is busy (an answer being played out, a drag); the hand
     * hides. enableHint turns it on again.
     */
    public void disableIdleTimer() {
        idleTimerDisabled = true;
        idleTime = 0;
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * Shows the hint after a long wait. The base taps where the hand rests; games point the hand
     * at their own targets.
     */
    protected void triggerIdleHint() {
        hintEntity.moveTo(new Vector2(hintEntity.getX(), hintEntity.getY()));
    }

    @Override
    public void startAutoPlay() throws Exception {
        autoPlay();
    }

    /**
     * Plays the game by itself (tests and demonstrations). The base taps every touchable entity in
     * turn; games with their own moves override it.
     */
    public void autoPlay() throws Exception {
        super.startAutoPlay();
    }

    /**
     * Hides the table entities outside the scene (names not starting with "scene"): markers that
     * only give positions and pieces the game shows when it needs them.
     */
    protected void hideNonSceneEntities() {
        for (Map.Entry<String, Entity> entry : getEntityMap().entrySet()) {
            if (!entry.getKey().startsWith(SCENE_PREFIX)) {
                entry.getValue().hide();
            }
        }
    }

    public Sound getSound(String key) {
        return asset.getSound(key);
    }

    /**
     * Plays a sound at a time (seconds) of the enter timeline; called while the enter steps are
     * built.
     */
    protected void playSoundAt(Sound sound, float delay) {
        addEnterCall(() -> sound.play(), delay);
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    protected boolean isSkippable() {
        return skippable;
    }

    /**
     * The voice line of the game under the key, filled by the parameters given with withParams.
     */
    public VoiceAction getVoiceAction(String key) {
        return new VoiceAction(asset, key);
    }

    // Whether this run's end was asked for (finish): the end of the stages then asks again for none
    private boolean ending;

    /**
     * The game is done: it completes, and the world finishes with it.
     */
    public void finish() {
        ending = true;
        game.complete();
    }

    /**
     * The queued stages have all played: the game is done (finishGame), unless it ended already
     * or never queued a stage.
     */
    @Override
    protected void onStagesComplete() {
        if (hasStaged() && !ending && !isLeaving()) {
            finishGame();
        }
    }

    /**
     * The world leaves by itself at the end of its play (as a template game's finishGame): while
     * its game runs, the game finishes with it.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (game.isRunning()) {
            finish();
        }
    }

    /**
     * The world stops what it plays and its timers (when it leaves the screen).
     */
    public void deactivate() {
        stopAll();
        clearTimers();
    }

    /**
     * Leaves the game without play (a launch that should close by itself); the default finishes
     * at once.
     */
    public void autoExit() throws Exception {
        finish();
    }

    /**
     * Plays the game's voice line of the name (the game id's template, see buildVoice; "" is the
     * game's own instruction) and hands it back.
     */
    public MediaAction getAudioAction(String name) {
        MediaAction voice = buildVoice(name, new String[0]);
        playMedia(voice, null);
        return voice;
    }

    /**
     * Plays the game's own instruction.
     */
    public MediaAction getDefaultAudioAction() {
        return getAudioAction("");
    }

    /**
     * Plays a sound at a time (seconds) of the enter timeline.
     */
    protected void addEnterSound(Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    /**
     * Runs once the enter timeline has played (after the world's own onTimelineEnd hook).
     */
    protected void setEnterCallback(Runnable callback) {
        enterCallback = callback;
    }

    /**
     * Plays the enter timeline: its entities were hidden when it was built (onTimelineHide runs
     * now), and the enter callbacks and onEnterEnd run once it has played.
     */
    @Override
    public void fadeOutTimeline(aurelienribon.tweenengine.Timeline timeline, Runnable onEnd) {
        onTimelineHide();
        super.fadeOutTimeline(timeline, () -> {
            startMatchRound();
            if (enterCallback != null) {
                enterCallback.run();
            }
            for (Runnable task : new java.util.ArrayList<>(afterEnterTasks)) {
                task.run();
            }
            onEnterEnd();
            if (onEnd != null) {
                onEnd.run();
            }
        });
    }

    /**
     * Play ends (stop): onStop lets a game stop what it runs itself; nothing by default.
     */
    @Override
    public void stop() {
        super.stop();
        onStop();
    }

    public void onStop() {
    }

    /**
     * The enter timeline has played (after the enter callbacks); nothing by default.
     */
    public void onEnterEnd() {
    }

    /**
     * Runs a task at a time (seconds) of the enter timeline (addEnterCall).
     */
    protected void addEnterCallback(Runnable task, float delay) {
        addEnterCall(task, delay);
    }

    /**
     * Queues a tween of the enter timeline (addEnterTween).
     */
    protected void addEnterStep(aurelienribon.tweenengine.BaseTween<?> tween) {
        addEnterTween(tween);
    }

    /**
     * Stops the idle hint (disableIdleTimer).
     */
    public void stopIdleHint() {
        disableIdleTimer();
    }

    /**
     * No hint while the learner's answer plays out: the idle hint stops and the hand goes away.
     */
    public void clearHints() {
        stopIdleHint();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * A step that plays the sound of the key (soundStep).
     */
    protected Runnable createStep(String key) {
        return soundStep(key);
    }

    /**
     * After the delay, the hint hand shows the entities in turn (highlightEntities); then the
     * callback runs.
     */
    public void animateEntities(Entity[] entities, float delay, Runnable onShown) {
        highlightEntities(entities, delay, onShown);
    }

    /**
     * Runs a task once the enter timeline has played.
     */
    @Override
    protected void runAfterEnter(Runnable task) {
        afterEnterTasks.add(task);
    }

    /**
     * The game's instruction of a key (its voice line, see buildVoice), to play.
     */
    public MediaAction getInstruction(String key) {
        return buildVoice(key, new String[0]);
    }

    /**
     * The game's own instruction (the key "").
     */
    public MediaAction getDefaultInstruction() {
        return getInstruction("");
    }

    /**
     * Plays an instruction, then runs onEnd (may be null).
     */
    public void playInstruction(MediaAction instruction, Runnable onEnd) {
        playMedia(instruction, onEnd);
    }

    public void playInstruction(MediaAction instruction) {
        playInstruction(instruction, null);
    }

    public void playInstruction(String key, Runnable onEnd) {
        playInstruction(getInstruction(key), onEnd);
    }

    /**
     * Plays the game's instruction of the key filled with the values of each language.
     */
    public void playInstruction(String key, Runnable onEnd, String[] chineseValues, String[] englishValues) {
        playInstruction(buildVoice(key, chineseValues, englishValues), onEnd);
    }

    /**
     * The words were learnt in the game: they count as matched words (see reportCorrect).
     */
    public void submitWords(String... words) {
        reportCorrect(words);
    }

    /**
     * Queues a step of the enter timeline (see addEnterStep).
     */
    protected void addStep(Runnable step) {
        addEnterStep(step);
    }

    /**
     * Runs the step once the enter timeline has played (addFinalStep).
     */
    protected void addLastStep(Runnable step) {
        addFinalStep(step);
    }

    /**
     * The round's waits stop (the idle hint, the timers and the tasks waiting to run) before it is
     * set up again.
     */
    public void clearEntities() {
        disableIdleTimer();
        clearTimers();
        clearDelayedTasks();
    }

    /**
     * The world shows again over the game that covered it: the idle hint waits again.
     */
    public void restoreEntities() {
        enableIdleTimer();
    }

    /**
     * Loads the voices of the words before they are played.
     */
    public void preloadWords(String[] words) {
        for (String word : words) {
            MediaHandle voice = asset.textVoice(word);
            if (voice != null) {
                voice.prepare();
            }
        }
    }

    /**
     * Sets up the speech recognition of the round's words (initAsr).
     */
    public void setupWords(String[] words) {
        initAsr(words);
    }

    /**
     * The tweens of what the world shows over its scene, as getTweenManager.
     */
    public aurelienribon.tweenengine.TweenManager getUiTweenManager() {
        return getTweenManager();
    }

    /**
     * Lays the world's background (initBackground).
     */
    protected void setupBackground() {
        initBackground();
    }

    /**
     * The game's guide voice of a key (getInstruction).
     */
    public MediaAction getGuideAudio(String key) {
        return getInstruction(key);
    }

    /**
     * Runs the action when the enter timeline starts (at its time 0).
     */
    protected void addStartAction(Runnable action) {
        addEnterCall(action);
    }

    /**
     * An action that plays the effect sound of the name.
     */
    protected Runnable createEffectAction(String name) {
        return () -> playEffect(name);
    }

    /**
     * Makes the entities every game of this base has besides its table: the companion.
     */
    protected void createDefaultEntities() {
        setupYangyang();
    }

    /**
     * The game's instruction voice of the key (see getInstruction).
     */
    public MediaAction getInstructionVoice(String key) {
        return getInstruction(key);
    }

    /**
     * Plays the media, then runs the task.
     */
    public void playMediaThen(MediaAction media, Runnable onEnd) {
        playWithCallback(media, onEnd);
    }

    /**
     * Milliseconds the game's opening takes before play; none by default, a game whose opening
     * runs longer gives its length.
     */
    public int getDuration() {
        return 0;
    }

    /**
     * Plays the media, then runs onEnd.
     */
    public void playWithCallback(MediaAction media, Runnable onEnd) {
        playMedia(media, onEnd);
    }

    /**
     * Queues a tween of the enter timeline (see addEnterStep).
     */
    protected void addTweenStep(aurelienribon.tweenengine.BaseTween<?> tween) {
        addEnterStep(tween);
    }

    /**
     * Plays a sound at a time (seconds) of the enter timeline (see addEnterSound).
     */
    protected void addSoundStep(Sound sound, float delay) {
        addEnterSound(sound, delay);
    }

    /**
     * The words the game was played with count as learnt (see reportCorrect).
     */
    public void setResultWords(String... words) {
        reportCorrect(words);
    }

    /**
     * Shows a drag hint from the first of the entities that still takes touches to its target
     * (targets index for index), then runs the task.
     */
    public void showMatchHint(Entity[] entities, Entity[] targets, float delay, Runnable onShown) {
        for (int i = 0; i < entities.length && i < targets.length; i++) {
            if (entities[i].isEnabled() && entities[i].isVisible()) {
                final int index = i;
                schedule(() -> {
                    showDragHint(entities[index], targets[index]);
                    if (onShown != null) {
                        onShown.run();
                    }
                }, delay);
                return;
            }
        }
    }

    /**
     * The entities the TV remote walks, in order.
     */
    public void setTvItems(java.util.List<? extends Entity> items) {
        tvItems = new java.util.ArrayList<>(items);
    }

    public java.util.List<Entity> getTvItems() {
        return tvItems;
    }

    private java.util.List<Entity> tvItems = new java.util.ArrayList<>();

    public void playInstruction(String key) {
        playInstruction(getInstruction(key), null);
    }

    /**
     * The learner may touch the game's entities from now on (enableInput); stopInteraction ends
     * it.
     */
    protected void startInteraction() {
        enableInput();
    }

    public void stopInteraction() {
        disableInput();
    }

    /**
     * Stops the idle hint (disableIdleTimer); resetHint starts its wait again.
     */
    public void disableHint() {
        disableIdleTimer();
    }

    public void resetHint() {
        resetIdleTimer();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * A right answer: the idle wait starts again and the hint hand goes away.
     */
    public void onCorrectAnswer() {
        resetIdleTimer();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /**
     * Queues a tween of the exit steps (the phase timeline that buildPhaseSteps fills).
     */
    protected void addExitTween(aurelienribon.tweenengine.BaseTween tween) {
        addPhaseTween(tween);
    }

    /**
     * Plays a sound at a time (seconds) of the exit steps.
     */
    protected void addExitSound(Sound sound, float delay) {
        addPhaseCall(() -> sound.play(), delay);
    }

    /**
     * Plays a sound at a time (seconds) of the phase steps.
     */
    protected void addPhaseSound(Sound sound, float delay) {
        addPhaseCall(() -> sound.play(), delay);
    }

    /**
     * Sets the words the learner is asked for now on the game.
     */
    public void setTargetWords(String[] words) {
        game.setTargetWords(words);
    }

    /**
     * The learner has done everything the game asks: the game finishes (finish).
     */
    public void finishGame() {
        finish();
    }

    /**
     * Ends the game and closes it; a second call while it is leaving does nothing.
     */
    public void leave() {
        if (isLeaving()) {
            return;
        }
        finish();
        GameContext.gameManager.close(game);
    }

    /**
     * Whether the game is done and on its way out.
     */
    public boolean isLeaving() {
        return game.isCompleted();
    }

    /**
     * The world's background music (else its game's, not played), or null.
     */
    public com.obmebex.gdx.media.MediaHandle getBgm() {
        // A world that plays no music of its own: its game's background music (its bgm config)
        if (getMusic() == null && com.obmebex.ai.english.BgmUtil.hasBgm(game)) {
            return asset.getMusic("//aienglish/sound/game/bgm/bgm_"
                    + com.obmebex.ai.english.BgmUtil.getBgmConfig(game.getAssetType()).bgmName + ".mp3");
        }
        return getMusic();
    }

    /**
     * The round is over: the idle hint stops, the round's timers are cleared and the game is done
     * (finish).
     */
    public void clearRound() {
        disableIdleTimer();
        clearTimers();
        finish();
    }

    /**
     * Stops the voices of the words where they play.
     */
    public void stopWords(String[] words) {
        for (String word : words) {
            com.obmebex.gdx.media.MediaHandle voice = getVoice(word);
            if (voice != null) {
                voice.stop();
            }
        }
    }

    /**
     * The words were answered right: they count as matched (learnt) words of the lesson.
     */
    public void reportCorrect(String... words) {
        markMatch(words);
    }

    /**
     * The words were answered wrong: they count as wrong words, and as one more attempt.
     */
    public void reportWrong(String... words) {
        markWrong(words);
        if (game instanceof BaseAiEnglishGameGame) {
            ((BaseAiEnglishGameGame<?, ?>) game).onWrongAnswer();
        }
    }

    /**
     * Replaces the queued stages with these and starts the first (as playStages).
     */
    public void setStages(GameStage[] stages) {
        playStages(stages);
    }

    public void setStages(GameStage first, GameStage... more) {
        GameStage[] stages = new GameStage[more.length + 1];
        stages[0] = first;
        System.arraycopy(more, 0, stages, 1, more.length);
        playStages(stages);
    }

    /**
     * Runs the reminder while the learner waits: first after firstDelay seconds, then every
     * repeatDelay seconds (see scheduleRepeat).
     */
    public void scheduleIdle(Runnable reminder, float firstDelay, float repeatDelay) {
        scheduleRepeat(reminder, firstDelay, repeatDelay);
    }

    /**
     * Shakes the entities (a short turn back and forth) over the duration, then runs the task.
     */
    public void shake(Entity[] entities, float duration, Runnable onDone) {
        for (int i = 0; i < entities.length; i++) {
            engine.framework.base.effect.motion.ShakeEffect effect = new engine.framework.base.effect.motion.ShakeEffect(8f, 2, duration, 0.5f);
            if (i == 0 && onDone != null) {
                effect.setCallback((type, source) -> onDone.run());
            }
            effect.start(entities[i], getTweenManager());
        }
    }

    /**
     * The words speech recognition listens for (as setAsrWords).
     */
    public void setKeywords(String[] words) {
        setAsrWords(words);
    }

    /**
     * The game is over: it finishes (see finish).
     */
    public void endGame() {
        finish();
    }

    /**
     * The words the game taught count as learnt (as markMatch).
     */
    public void recordWords(String[] words) {
        markMatch(words);
    }

    /**
     * The words (arguments) the world plays with.
     */
    public void setParams(String[] params) {
        game.setArgs(params);
    }

    /**
     * Loads what the asset tables list and has not been loaded yet, now.
     */
    public void loadAssets() {
        asset.load();
    }

    /**
     * Gets recognition ready for the word.
     */
    public void startAsr(String word) {
        initAsr(word);
    }

    /**
     * Listens for the phrase (at most maxTry tries); the callback gets the result.
     */
    public void listenFor(String phrase, int maxTry, com.obmebex.gdx.asr.AsrCallback callback) {
        startAsr(phrase, maxTry, callback);
    }

    /**
     * Plays the media (a sequence plays all its parts in turn).
     */
    public com.obmebex.gdx.action.audio.AudioAction playAll(MediaAction media) {
        return playMedia(media);
    }

    /**
     * Adds words to the ones speech recognition listens for.
     */
    public void addWords(String[] words) {
        initAsr(words);
    }

    /**
     * Loads what the asset tables list and has not been loaded yet (as loadAssets).
     */
    public void loadResources() {
        loadAssets();
    }

    /**
     * The game's intro has played: the idle hints may start.
     */
    public void onIntroFinished() {
        enableHint();
    }

    public void recordWrong(String[] words) {
        reportWrong(words);
    }

    public void recordCorrect(String[] words) {
        reportCorrect(words);
    }

    public void recordIncorrect(String[] words) {
        reportWrong(words);
    }

    /**
     * One entity the keys move the focus between (see registerEntities).
     */
    public void registerTouchable(Entity entity) {
        registerEntities(entity);
    }

    /**
     * A step of the enter: it runs when the enter timeline starts.
     */
    protected void addEnterStep(Runnable step) {
        addEnterCall(step);
    }

    /**
     * Runs the task once after the delay in seconds.
     */
    /**
     * Marks the last touch on screen and captures the screen a moment later, when screenshots
     * are on (a hint's touch listener asks for it).
     */
    public void showLastTouch() {
        engine.framework.core.input.TouchEvent touch = core.app.base.service.Services.input.getLastTouch();
        if (com.obmebex.ai.english.GameSettings.screenshotEnabled && touch != null) {
            showTouchMark(1, engine.framework.core.capture.ScreenCoordinates.toWorld(this,
                    new com.badlogic.gdx.math.Vector2(touch.x, touch.y)));
            runLater(this::captureScreenshotOnce, 0.2f);
        }
    }

    public void delay(Runnable task, float seconds) {
        schedule(task, seconds);
    }

    /**
     * Shows the word that was just learnt, written at the top of the screen, for two seconds.
     */
    public void showWord(String word) {
        final com.obmebex.gdx.text.TextEntity text = new com.obmebex.gdx.text.TextEntity(word, asset.getFont());
        text.setPosition(getWorldWidth() / 2, getWorldHeight() / 8);
        text.setZOrder(HINT_Z_ORDER);
        addOverlayEntity(text);
        aurelienribon.tweenengine.Tween.to(text, com.obmebex.gdx.entity.EntityAccessor.ALPHA, 0.5f).target(0f).delay(2f)
                .setCallback((type, source) -> removeEntity(text)).start(getTweenManager());
    }

    /**
     * Shows the words one line after another, as showWord shows one.
     */
    public void showWords(String... words) {
        showWord(String.join("\n", words));
    }

    /**
     * The round's own timers (repeating hints and the like) start here, once the enter timeline
     * has played; none by default.
     */
    public void startMatchRound() {
    }

    /**
     * Makes the entities the ones that the keys (remote or keyboard) move the focus between; the
     * confirm key clicks the focused one. The focus manager is made on first use.
     */
    public void registerEntities(Entity... entities) {
        com.obmebex.gdx.tv.manager.TVIMKey manager = getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (!(manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM)) {
            manager = new com.obmebex.gdx.tv.manager.TvEntityManager(this);
            registerManager(com.obmebex.gdx.tv.manager.TVIMKey.class, manager);
        }
        ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).addEntities(entities);
    }

    /**
     * The entrance has played and the child may act: the idle hint starts.
     */
    public void onEnterComplete() {
        enableHint();
    }

    /**
     * Shows the hand dragging from one point to the other; nothing when the game has no hand.
     */
    public void showHintLine(Vector2 from, Vector2 to) {
        if (hintEntity != null) {
            hintEntity.showDrag(from, to);
        }
    }

    /**
     * The last prompt has been heard and the game is played out: it finishes.
     */
    public void startPlay() {
        finish();
    }

    /**
     * Puts media in the game's line of voices (after what is waiting there).
     */
    public void queueAudio(com.obmebex.gdx.media.MediaAction media) {
        game.getMediaQueue().queue(media);
    }

    /**
     * Runs the task once the game's line of voices has played out.
     */
    public void runAfterAudio(Runnable task) {
        waitUntil(() -> !game.getMediaQueue().isPlaying(), task);
    }

    /**
     * The voice of one of the game's voice keys, built and ready to play in a sequence.
     */
    public com.obmebex.gdx.media.MediaAction loadVoice(String key) {
        return getVoiceAction(key).setManager(this);
    }

    /**
     * Moves the TV focus to the entity, when the world has a TV input manager.
     */
    public void focusOn(Entity entity) {
        Object manager = getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM) {
            ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).setFocus(entity);
        }
    }

    /**
     * Counts entities aloud: the number voices from first on, one per entity of the first count
     * (taken from the end when reverse), each entity popping up as its number is said.
     */
    public com.obmebex.gdx.media.AudioSequence countEntities(java.util.List<? extends Entity> entities, boolean reverse, int count, int first) {
        com.obmebex.gdx.media.AudioSequence sequence = new com.obmebex.gdx.media.AudioSequence();
        int total = Math.min(count, entities.size());
        for (int i = 0; i < total; i++) {
            final Entity entity = entities.get(reverse ? entities.size() - 1 - i : i);
            com.obmebex.gdx.media.MediaAction voice = asset.numberVoice(first + i);
            if (voice == null) {
                voice = createSilence(0.5f);
            }
            voice.setStartListener(media -> {
                float scale = entity.getScaleX();
                aurelienribon.tweenengine.Timeline.createSequence()
                        .push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.SCALE, 0.15f).target(scale * 1.2f))
                        .push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.SCALE, 0.15f).target(scale))
                        .start(getTweenManager());
            });
            sequence.add(voice);
        }
        playMedia(sequence);
        return sequence;
    }


    /**
     * Gets the game ready to play once its entities exist (prepare).
     */
    public void prepareGame() {
        prepare();
    }

    /**
     * Runs the task when the enter timeline has played (runAfterEnter).
     */
    protected void addEnterCallback(Runnable task) {
        runAfterEnter(task);
    }


    /**
     * Queues a tween of the phase steps (addPhaseTween).
     */
    protected void addPhaseStep(aurelienribon.tweenengine.BaseTween<?> tween) {
        addPhaseTween(tween);
    }

    /**
     * The words the game taught count as learnt (recordWords).
     */
    public void reportWords(String[] words) {
        recordWords(words);
    }

    public void recordWord(String word) {
        recordWords(new String[]{word});
    }

    /**
     * Play begins: the learner's input is taken and the game's own hints start.
     */
    public void startGame() {
        startInteraction();
        playHint();
    }

    /**
     * Starts the game's own hints (blinking pieces...) when play begins; none by default.
     */
    public void playHint() {
    }

    /**
     * Blinks the entities once: they fade out and back over the duration; then the callback
     * runs.
     */
    public void blink(Entity[] entities, float duration, final Runnable onDone) {
        aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
        for (Entity entity : entities) {
            float alpha = entity.getAlpha();
            timeline.push(aurelienribon.tweenengine.Timeline.createSequence()
                    .push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.ALPHA, duration / 2).target(alpha * 0.3f))
                    .push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.ALPHA, duration / 2).target(alpha)));
        }
        timeline.setCallback(new aurelienribon.tweenengine.TweenCallback() {
            @Override
            public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
        timeline.start(getTweenManager());
    }

    /**
     * Sets up the round when the world starts (after init): games queue their steps here
     * (setupStages), then the round begins (onReset).
     */
    public void reset() {
        setupStages();
        onReset();
        try {
            scheduleCardFollow();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Queues the world's stages (reset runs it); none by default.
     */
    public void setupStages() {
        setup();
    }

    /**
     * Sets up the round's stages (setupStages runs it); none by default.
     */
    public void setup() {
    }

    /**
     * Schedules the hints that follow the round's dragged card (when the world starts); none by
     * default.
     */
    public void scheduleCardFollow() throws Exception {
    }

    @Override
    public void onStart() {
        super.onStart();
        ending = false;
        reset();
    }

    /**
     * Shows the hint hand tapping on the entity.
     */
    public void hintAt(Entity entity) {
        if (hintEntity != null) {
            hintEntity.moveTo(entity.getAnchorPosition());
        }
    }


    /**
     * The exit steps go with the phase steps (addExitTween).
     */
    @Override
    protected void buildPhaseSteps() {
        super.buildPhaseSteps();
        buildExitSteps();
    }

    /**
     * Queues the tweens of the game's exit (addExitTween); none by default.
     */
    protected void buildExitSteps() {
    }

    /**
     * Queues a tween of the enter timeline (addEnterTween).
     */
    protected void addTween(aurelienribon.tweenengine.BaseTween<?> tween) {
        addEnterTween(tween);
    }

    /**
     * The sound of a key of the game's assets (getSound).
     */
    protected Sound createSound(String key) {
        return getSound(key);
    }

    /**
     * Plays the game's intro, then the task.
     */
    public void playIntro(Runnable then) {
        playMedia(asset.getPrologue(), then);
    }

    /**
     * Frees the sounds of a word (its asset rows named after it) when the game no longer needs
     * them.
     */
    public void unloadSounds(String name) {
        for (com.obmebex.gdx.jade.JadeAssetInfo info : asset.getAssetInfos()) {
            if (info.Name != null && info.Name.startsWith(name)
                    && ("SOUND".equals(info.Type) || "MUSIC".equals(info.Type)) && info.Path != null) {
                asset.unload(info.Path);
            }
        }
    }


    /**
     * Plays a sound at a time (seconds) of the enter timeline (playSoundAt).
     */
    protected void addSoundAt(Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    /**
     * Play may go on again (after a part the game played by itself): the learner's touches are
     * taken again.
     */
    public void enableGame() {
        enableInput();
    }

    /**
     * The voice line of the game under the key, as getVoiceAction.
     */
    public VoiceAction createVoiceOver(String key) {
        return getVoiceAction(key);
    }


    // ------------------------------------------------------------------ the companion and rounds

    /**
     * The child's companion on screen (the "yangyang" skeleton of the game), hidden until it
     * cheers; made by setupYangyang. mascot is the same companion.
     */
    protected com.obmebex.gdx.animation.SpineAnimationEntity yangyangAnimation;
    protected com.obmebex.gdx.animation.SpineAnimationEntity mascot;

    /**
     * Finds the companion in the game's layout (or makes it from the game's "yangyang" skeleton)
     * and hides it.
     */
    protected void setupYangyang() {
        if (yangyangAnimation == null) {
            Entity found = findEntity("yangyang");
            if (found instanceof com.obmebex.gdx.animation.SpineAnimationEntity) {
                yangyangAnimation = (com.obmebex.gdx.animation.SpineAnimationEntity) found;
            } else if (asset.hasAsset("yangyang")) {
                yangyangAnimation = new com.obmebex.gdx.animation.SpineAnimationEntity(asset.getSpine("yangyang"));
                addEntity(yangyangAnimation);
            }
        }
        mascot = yangyangAnimation;
        if (yangyangAnimation != null) {
            yangyangAnimation.setVisibility(Entity.INVISIBLE);
        }
    }

    /**
     * The game's layout is there: the companion is set up (setupYangyang).
     */
    protected void isNotTvLaunch() {
        setupYangyang();
    }

    /**
     * The round is won: the companion shows up and jumps for joy, and the game ends with the jump
     * (a game that plays on overrides it).
     */
    protected void playKidJumpAnimation() {
        if (asset.hasSound("kid_jump")) {
            playSound("kid_jump");
        }
        if (yangyangAnimation != null) {
            yangyangAnimation.setVisibility(Entity.VISIBLE);
            if (yangyangAnimation.hasAnimation("jump")) {
                yangyangAnimation.playMain("jump");
                yangyangAnimation.setAnimationListener(new com.obmebex.gdx.animation.AnimationListener() {
                    @Override
                    public void onComplete(com.obmebex.gdx.animation.AnimationEntity entity) {
                        finish();
                    }
                });
                yangyangAnimation.play();
                return;
            }
        }
        finish();
    }

    /**
     * The words (launch arguments) of the next round.
     */
    public void setWords(String[] words) {
        game.setArgs(words);
    }

    /**
     * Plays another round: the game starts again with a new world, once this world's frame is
     * over (a restart asked for in the middle of its update would leave the rest of that update
     * to a disposed world).
     */
    public void restart() {
        com.badlogic.gdx.Gdx.app.postRunnable(game::restart);
    }

    /**
     * The scene has come in: the child may act.
     */
    protected void onSceneReady() {
        startInteraction();
    }

    /**
     * The world pauses (the app goes to the background): games stop their own loops here.
     */
    @Override
    public void onPause() {
        super.onPause();
        onWorldPause();
    }

    protected void onWorldPause() {
    }

    /**
     * Holds and gives back the child's touches (disableInput, enableInput).
     */
    public void lockTouch() {
        disableInput();
    }

    public void unlockTouch() {
        enableInput();
    }

    /**
     * Plays a sound at a time (seconds) of the enter timeline (playSoundAt).
     */
    protected void playLater(Sound sound, float delay) {
        playSoundAt(sound, delay);
    }

    /**
     * The game's own instruction as a voice line (the voice of its type).
     */
    public VoiceAction getDefaultVoiceAction() {
        return getVoiceAction(game.getAssetType());
    }

    /**
     * Plays a voice line on the world's actions.
     */
    public void playSound(VoiceAction voice) {
        voice.start(this);
    }

    /**
     * The hint hand as the games drive it: a drag from one point to another, or a tap.
     */
    protected final HintHand handHint = new HintHand();

    public class HintHand {

        public void show(Vector2 from, Vector2 to) {
            if (hintEntity != null) {
                hintEntity.showDrag(from, to);
            }
        }

        public void show(Vector2 at) {
            if (hintEntity != null) {
                hintEntity.moveTo(at);
            }
        }

        public void hide() {
            if (hintEntity != null) {
                hintEntity.cancel();
            }
        }

        /**
         * A drag from one point to the other (show).
         */
        public void showDrag(Vector2 from, Vector2 to) {
            show(from, to);
        }
    }


    /**
     * After the delay, the hint hand drags one of the pieces still in play to the target paired
     * with it (pieces[i] with targets[i]); then the callback runs.
     */
    public void registerDragPairs(final Entity[] pieces, final Entity[] targets, float delay, final Runnable onShown) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintEntity == null || idleTimerDisabled) {
                    return;
                }
                java.util.List<Integer> open = new java.util.ArrayList<>();
                for (int i = 0; i < pieces.length && i < targets.length; i++) {
                    if (pieces[i] != null && targets[i] != null && pieces[i].isEnabled() && pieces[i].isVisible()) {
                        open.add(i);
                    }
                }
                if (open.isEmpty()) {
                    return;
                }
                int i = open.get(com.obmebex.gdx.util.RandomUtil.randomInt(open.size()));
                hintEntity.showDrag(pieces[i].getCenter(), targets[i].getCenter());
                if (onShown != null) {
                    onShown.run();
                }
            }
        }, delay);
    }

    /**
     * Gets the layout ready before a game builds its scene on it; nothing by default.
     */
    protected void prepareScene() {
    }


    // ------------------------------------------------------------------ step helpers of the timelines

    // Whether the phase timeline (not the enter one) is being built: the step helpers queue there
    private boolean buildingPhase;

    @Override
    public aurelienribon.tweenengine.Timeline buildPhaseTimeline() {
        buildingPhase = true;
        try {
            return super.buildPhaseTimeline();
        } finally {
            buildingPhase = false;
        }
    }

    /**
     * Runs a step at a time (seconds) of the timeline being built (enter or phase).
     */
    protected void addStep(Runnable step, float delay) {
        if (buildingPhase) {
            addPhaseCall(step, delay);
        } else {
            addEnterCall(step, delay);
        }
    }

    protected void addActionAt(Runnable step, float delay) {
        addStep(step, delay);
    }

    /**
     * Runs a step once the enter timeline has played (runAfterEnter).
     */
    protected void addFinalStep(Runnable step) {
        runAfterEnter(step);
    }

    /**
     * A step that plays a sound of the game.
     */
    protected Runnable soundStep(final String key) {
        return new Runnable() {
            @Override
            public void run() {
                playSound(key);
            }
        };
    }

    /**
     * Queues a tween on the timeline being built (enter or phase).
     */
    protected void addAnimationStep(aurelienribon.tweenengine.BaseTween<?> tween) {
        if (buildingPhase) {
            addPhaseTween(tween);
        } else {
            addEnterTween(tween);
        }
    }

    protected void addAnimationStep(SlideOut slide) {
        addAnimationStep(slide.build());
    }

    /**
     * The entities slide out of view to the left over the duration (built when queued).
     */
    protected SlideOut slideOut(float duration, Entity... entities) {
        return new SlideOut(duration, entities);
    }

    public class SlideOut {
        private final float duration;
        private final Entity[] entities;
        private aurelienribon.tweenengine.TweenEquation ease = aurelienribon.tweenengine.equations.Quad.INOUT;
        private float delay;

        SlideOut(float duration, Entity[] entities) {
            this.duration = duration;
            this.entities = entities;
        }

        /**
         * The easing of the slide.
         */
        public SlideOut setDirection(aurelienribon.tweenengine.TweenEquation ease) {
            this.ease = ease;
            return this;
        }

        public SlideOut setDelay(float delay) {
            this.delay = delay;
            return this;
        }

        aurelienribon.tweenengine.Timeline build() {
            aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
            for (Entity entity : entities) {
                timeline.push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.X, duration)
                        .target(entity.getX() - getViewWidth()).ease(ease));
            }
            timeline.delay(delay);
            return timeline;
        }
    }

    /**
     * Draws the eye to the entity: it grows a little and back once, over half a second.
     */
    public void highlight(Entity entity) {
        highlight(java.util.Collections.singletonList(entity), false, 1, 0.5f);
    }

    /**
     * Draws the eye to the entities: each grows a little and back, times times over the seconds
     * each (for ever when loop); one whose scale a tween still changes is left to it.
     */
    public void highlight(java.util.List<? extends Entity> entities, boolean loop, int times, float seconds) {
        for (Entity entity : entities) {
            // One still scaled by a tween (popping in) is left to it: a grow and back from a part of its size ends there
            if (getTweenManager().containsTarget(entity, com.obmebex.gdx.entity.EntityAccessor.SCALE)) {
                continue;
            }
            aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.SCALE, seconds / 2)
                    .target(entity.getScaleX() * 1.15f)
                    .repeatYoyo(loop ? aurelienribon.tweenengine.Tween.INFINITY : times * 2 - 1, 0)
                    .start(getTweenManager());
        }
    }

    /**
     * After the delay, the hint hand taps the entities in turn; then the callback runs.
     */
    public void highlightEntities(final Entity[] entities, float delay, final Runnable onShown) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintEntity == null || entities.length == 0) {
                    return;
                }
                Vector2[] points = new Vector2[entities.length];
                for (int i = 0; i < entities.length; i++) {
                    points[i] = entities[i].getCenter();
                }
                hintEntity.pointAt(points);
                if (onShown != null) {
                    onShown.run();
                }
            }
        }, delay);
    }

    /**
     * Shows how to play once play has begun (a hint of the moves); none by default.
     */
    public void showDemo() {
    }

    /**
     * Plays the music of a key, looping or once; stopMusic(key) stops it.
     */
    public MediaHandle playMusic(String key, boolean loop) {
        MediaHandle media = playMusic(key);
        if (media != null) {
            media.setLooping(loop);
        }
        return media;
    }

    public void stopMusic(String key) {
        stopMusic();
    }


    // ------------------------------------------------------------------ answers and automatic play

    // The words the round's answer shows (setAnswerWords)
    private String[] answerWords = new String[0];

    public void setAnswerWords(String[] words) {
        answerWords = words;
        setTargetWords(words);
    }

    /**
     * The round's answer is on screen: its words count as learnt and the game finishes.
     */
    public void showAnswer() {
        recordWords(answerWords);
        finish();
    }

    /**
     * Solves the round by itself (automatic play); by default the game's own moves (autoPlay).
     */
    public void autoSolve() {
        try {
            autoPlay();
        } catch (Exception e) {
            com.obmebex.gdx.log.AppLog.error("BaseAiEnglishGameWorld", e);
        }
    }

    /**
     * Drags an entity to a point as the learner would (dragTo).
     */
    public void moveTo(Entity entity, Vector2 position) {
        dragTo(entity, position);
    }

    /**
     * Runs the task once the enter timeline has played (runAfterEnter).
     */
    protected void onEnterFinished(Runnable task) {
        runAfterEnter(task);
    }

    /**
     * Plays the sounds of the keys one after another, then runs the task.
     */
    public void playSounds(final Runnable then, final String... keys) {
        if (keys.length == 0) {
            if (then != null) {
                then.run();
            }
            return;
        }
        MediaAction[] media = new MediaAction[keys.length];
        for (int i = 0; i < keys.length; i++) {
            media[i] = asset.getSound(keys[i]);
        }
        playMedia(new com.obmebex.gdx.media.AudioSequence(media), then);
    }

    /**
     * An action that pops the entities up from nothing to their size, one every stagger seconds,
     * each over the duration; it completes when the last has popped up.
     */
    public engine.framework.base.action.Action createPopUpAction(final float duration, final Entity[] entities, final float stagger) {
        return new engine.framework.base.action.Action() {
            @Override
            public void execute() {
                aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
                for (int i = 0; i < entities.length; i++) {
                    if (entities[i] == null) {
                        continue;
                    }
                    timeline.push(aurelienribon.tweenengine.Tween.from(entities[i], com.obmebex.gdx.entity.EntityAccessor.SCALE, duration)
                            .target(0f).delay(i * stagger).ease(aurelienribon.tweenengine.equations.Back.OUT));
                }
                timeline.setCallback(new aurelienribon.tweenengine.TweenCallback() {
                    @Override
                    public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                        complete();
                    }
                });
                timeline.start(getTweenManager());
            }
        };
    }


    // ------------------------------------------------------------------ hints, speech, stamps

    /**
     * The idle hint comes back (enableHint).
     */
    public void resumeHint() {
        enableHint();
    }

    /**
     * Listens for the learner saying the word, up to maxTry tries; onSuccess or onFailure hears the
     * result.
     */
    public void listen(String word, int maxTry, com.obmebex.gdx.asr.AsrCallback onSuccess, com.obmebex.gdx.asr.AsrCallback onFailure) {
        asrEntity.setOnSuccess(onSuccess);
        asrEntity.setOnFailure(onFailure);
        asrEntity.start(word, maxTry);
    }

    /**
     * Puts the stamp that marks a finished task in the world (loadStamp).
     */
    protected void addStampEntity() {
        loadStamp();
    }

    /**
     * The words were answered right (reportCorrect).
     */
    public void markCorrect(String[] words) {
        reportCorrect(words);
    }

    /**
     * Plays the voices one after another.
     */
    public com.obmebex.gdx.action.audio.AudioAction playVoices(MediaAction[] voices) {
        return playMedia(voices);
    }

    /**
     * Loads some rows of the game's asset tables now; with mode 1 (lazy) those loaded already
     * are skipped.
     */
    public void loadAssets(java.util.List<com.obmebex.gdx.jade.JadeAssetInfo> infos, int mode) {
        for (com.obmebex.gdx.jade.JadeAssetInfo info : infos) {
            asset.load(info);
        }
        asset.finishLoading();
    }

    /**
     * The child is busy: the hint hand fades away over fadeSeconds, and the idle hint waits
     * quietSeconds before it counts idle time again (when it was on).
     */
    public void quietHint(float fadeSeconds, float quietSeconds) {
        if (hintEntity != null) {
            hintEntity.createTweenNow(com.obmebex.gdx.entity.EntityAccessor.ALPHA, 0, fadeSeconds);
        }
        if (!idleTimerDisabled) {
            disableIdleTimer();
            schedule(this::enableHint, quietSeconds);
        }
    }

    /**
     * Shows the hint hand dragging from one entity to another, from the middle of what it draws
     * to the middle of what the other draws (a skeleton may hang centred on its root).
     */
    public void showDragHint(Entity from, Entity to) {
        if (hintEntity != null) {
            hintEntity.showDrag(from.getBounds().getCenter(new Vector2()), to.getBounds().getCenter(new Vector2()));
        }
    }

    /**
     * The ground line of the scene in the world: the top of its floor, the design area's lowest
     * quarter (y grows downward), where things dropped onto the floor come to lie.
     */
    public float getGroundY() {
        return getOffsetY() + getWorldHeight() * 3 / 4;
    }

    /**
     * Runs the task once the world's tweens and voices have all ended.
     */
    public void whenFinished(Runnable task) {
        // size(): the engine's own tweens (MoveTween...) are neither a Tween nor a Timeline, which
        // getRunningTweensCount casts every other object to
        waitUntil(() -> getTweenManager().size() == 0 && !isMediaPlaying(), task);
    }

    /**
     * Idle hints after firstDelay seconds of waiting, then every repeatDelay seconds.
     */
    public void scheduleIdleHint(float firstDelay, float repeatDelay) {
        enableHintWithDelays(firstDelay, repeatDelay);
    }

    /**
     * The idle hints with the usual delays (enableHint); games with hints of their own replace it.
     */
    public void scheduleIdleHint() {
        enableHint();
    }

    /**
     * Says the game's voice of the key, filled with the arguments, then runs onDone.
     */
    public void speak(String key, Runnable onDone, String[] arguments) {
        playMedia(buildVoice(key, arguments), onDone);
    }

    /**
     * Holds the idle hint (disableIdleTimer).
     */
    public void stopIdleTimer() {
        disableIdleTimer();
    }

    /**
     * Plays the media and runs the task once it has completed.
     */
    public void playThen(com.obmebex.gdx.media.MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * The current stage is done: the next one starts (nextStage).
     */
    public void next() {
        nextStage();
    }

    /**
     * Runs the task once no voice or sound of the world plays any more.
     */
    public void afterVoice(Runnable task) {
        waitUntil(() -> !isMediaPlaying(), task);
    }

    /**
     * Ends the current stage once the condition holds.
     */
    public void waitFor(com.obmebex.gdx.condition.Condition condition) {
        com.obmebex.gdx.jade.GameStage stage = getCurrentStage();
        if (stage != null) {
            stage.addAction(condition);
        }
    }

    /**
     * Drags the entity to a point as a finger would (automatic play).
     */
    public void simulateDrop(Entity entity, com.badlogic.gdx.math.Vector2 position) {
        dragTo(entity, position);
    }

    /**
     * Drags the entity onto the centre of another as a finger would (automatic play).
     */
    public void simulateDrop(Entity entity, Entity target) {
        simulateDrop(entity, target.getCenterPosition());
    }

    /**
     * Turns the idle hint on, as enableHint.
     */
    public void enableIdleTimer() {
        enableHint();
    }

    /**
     * Runs a step at a time (seconds) of the enter timeline, as addEnterCall.
     */
    protected void addDelayedEnterStep(Runnable step, float delay) {
        addEnterCall(step, delay);
    }

    /**
     * Runs a step at a time (seconds) of the phase timeline, as addPhaseCall.
     */
    protected void addDelayedPhaseStep(Runnable step, float delay) {
        addPhaseCall(step, delay);
    }

    /**
     * Shows a hint after a delay and then every interval seconds, as schedule.
     */
    public engine.framework.base.action.task.CancellableTask repeatHint(Runnable hint, float delay, float interval) {
        return schedule(hint, delay, interval);
    }

    /**
     * Registers the game's hints (the task) delay seconds after the start.
     */
    public void setHint(Runnable task, float delay) {
        schedule(task, delay);
    }

    /**
     * Shows the hint hand tapping at a point.
     */
    public void showTapHint(com.badlogic.gdx.math.Vector2 position) {
        if (hintEntity != null) {
            hintEntity.moveTo(position);
        }
    }

    /**
     * After the delay, shows the hint hand dragging an entity to a point, both ends moved down by
     * the offset so the hand leaves the entity in sight.
     */
    public void showDragHint(Entity from, com.badlogic.gdx.math.Vector2 to, int offset, float delay) {
        final com.badlogic.gdx.math.Vector2 start = from.getAnchorPosition().add(0, offset);
        final com.badlogic.gdx.math.Vector2 end = to.cpy().add(0, offset);
        runLater(() -> showDragHint(start, end), delay);
    }

    /**
     * Shows the hint hand dragging an entity to a point.
     */
    public void showDragHint(Entity from, com.badlogic.gdx.math.Vector2 to) {
        if (hintEntity != null) {
            hintEntity.showDrag(from.getAnchorPosition(), to);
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
     * Plays media one after the other now (playMedia).
     */
    public com.obmebex.gdx.action.audio.AudioAction playAudios(com.obmebex.gdx.media.MediaAction[] media) {
        return playMedia(media);
    }

    /**
     * Whether a voice or sound of the world still plays.
     */
    public boolean isBusy() {
        return isMediaPlaying();
    }

    /**
     * The game's item table (its rows by name).
     */
    public com.obmebex.gdx.jade.JadeItem getItemRepository() {
        return game.getItem();
    }

    /**
     * The member index of a numbered set of places (findIndexedEntity).
     */
    public <T extends Entity> T getShadowPosition(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * The game's item table (getItemRepository).
     */
    public com.obmebex.gdx.jade.JadeItem getTable() {
        return game.getItem();
    }

    /**
     * Runs a task after delay seconds and then every interval seconds (schedule).
     */
    public void repeatEvery(Runnable task, float delay, float interval) {
        schedule(task, delay, interval);
    }

    /**
     * Shows the hint hand dragging from one point to another (showDragHint).
     */
    public void moveClothingToActors(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to) {
        showDragHint(from, to);
    }

    /**
     * Plays the media and runs the task once it has completed.
     */
    public void playSequence(com.obmebex.gdx.media.MediaAction media, Runnable task) {
        playMedia(media, task);
    }

    /**
     * Plays media one after the other now (playMedia).
     */
    public void playActions(com.obmebex.gdx.media.MediaAction[] media) {
        playMedia(media);
    }

    /**
     * How far an actor rises from when it appears.
     */
    public float getBottomOffset() {
        return 100;
    }

    /**
     * Registers a TV input manager under its key (registerManager).
     */
    public <T> void setTVIM(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * Starts an action on the world.
     */
    public void runAction(engine.framework.base.action.Action action) {
        action.start(this);
    }

    /**
     * The top edge of the design area in the world (getOffsetY).
     */
    public float getBottom() {
        return getOffsetY();
    }

    /**
     * The game, which plays the world's effects and voices.
     */
    public G getRoot() {
        return game;
    }


    /**
     * Plays the phase (exit) timeline; onExitTimelineEnd runs once it has played.
     */
    @Override
    public void playTimeline(aurelienribon.tweenengine.Timeline timeline, final Runnable onEnd) {
        super.playTimeline(timeline, () -> {
            onExitTimelineEnd();
            if (onEnd != null) {
                onEnd.run();
            }
        });
    }

    /**
     * The exit timeline has played: games that leave by themselves then do it here.
     */
    protected void onExitTimelineEnd() {
    }

    private final TaskQueue taskQueue = new TaskQueue();

    /**
     * Tasks that run one after another on the world's next updates, in the order queued.
     */
    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public class TaskQueue {
        public void enqueue(Runnable task) {
            runLater(task);
        }
    }

    /**
     * Runs the task once no voice or sound of the world plays any more (afterVoice).
     */
    public void runAfterMedia(Runnable task) {
        afterVoice(task);
    }

    /**
     * The runner that speaks the world's lines: the world, whose media player plays them.
     */
    public engine.framework.base.action.ActionRunner getNarrator() {
        return this;
    }

    /**
     * Readies the world for the child's touches in a stage: touches are taken again and the idle
     * hint waits anew.
     */
    public void prepareInput() {
        enableInput();
        resetIdleTimer();
    }

    /**
     * On TV: takes the focused entity to the point, as a drag would.
     */
    public void moveCursor(com.badlogic.gdx.math.Vector2 position) {
        Object manager = getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM) {
            Entity focused = ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).getFocusedEntity();
            if (focused != null) {
                dragTo(focused, position, false);
            }
        }
    }

    /**
     * The bottom edge of the design area in the world (getOffsetY).
     */
    public float getBaseline() {
        return getOffsetY();
    }

    /**
     * Drags the entity to a point as a finger would (automatic play).
     */
    public void simulateDrag(Entity entity, com.badlogic.gdx.math.Vector2 position) {
        simulateDrop(entity, position);
    }

    /**
     * An action of the enter: it starts when the enter timeline reaches it (addEnterAction).
     */
    protected void addEnterStep(engine.framework.base.action.Action action) {
        addEnterAction(action);
    }

    /**
     * The game's voice line of the key, as an action to start (getVoiceAction).
     */
    public com.obmebex.ai.english.voice.action.VoiceAction createVoiceAction(String key) {
        return getVoiceAction(key);
    }

    /**
     * A wrong answer was given: it counts as one more attempt (reportWrong).
     */
    public void recordMistake() {
        reportWrong();
    }

    /**
     * An item was put in its right place: a right answer.
     */
    public void onItemPlaced() {
        getAnswerRecorder().recordRight(null, null);
    }

    /**
     * The running stage is done: the world goes on to the next one.
     */
    public void completeStep() {
        com.obmebex.gdx.jade.GameStage stage = getCurrentStage();
        if (stage != null) {
            stage.completeStep();
        }
    }

    /**
     * What runs the tweens of the world's steps (getTweenManager).
     */
    public aurelienribon.tweenengine.TweenManager getStepDelay() {
        return getTweenManager();
    }

    /**
     * The game's item table, where the entries of the words are looked up.
     */
    protected final com.obmebex.gdx.jade.JadeItem dictionary = game.getItem();

    // Whether the enter timeline has played (runWhenReady)
    private boolean entered;

    {
        afterEnterTasks.add(() -> entered = true);
    }

    /**
     * Runs the task once the enter timeline has played: at once when it has.
     */
    public void runWhenReady(Runnable task) {
        if (entered) {
            task.run();
        } else {
            runAfterEnter(task);
        }
    }

    /**
     * Speech recognition is made ready for the words (initAsr).
     */
    public void prepareWords(String[] words) {
        initAsr(words);
    }

    /**
     * Listens for the word (listenFor).
     */
    public void listenForWord(String word, int maxTry, com.obmebex.gdx.asr.AsrCallback callback) {
        listenFor(word, maxTry, callback);
    }

    /**
     * Says the word; the listener is told when it has been said (at once when the word has no
     * voice).
     */
    public void speakWord(String word, com.obmebex.gdx.media.MediaListener listener) {
        final MediaHandle voice = getVoice(word);
        if (voice == null) {
            listener.onComplete(null);
            return;
        }
        playMedia(voice, () -> listener.onComplete(voice));
    }

    /**
     * The words have been learnt in this game: they count as matched.
     */
    public void finishWords(String... words) {
        reportCorrect(words);
    }

    private static final float BLINK_INTERVAL = 3f;

    /**
     * The entity blinks: its "eye" animation plays on a track of its own every few seconds.
     */
    public void startBlinking(final com.obmebex.gdx.animation.SpineAnimationEntity entity) {
        schedule(() -> entity.playAnimation(1, "eye", false), BLINK_INTERVAL, BLINK_INTERVAL);
    }

    /**
     * Every answer of the game has been found: the game finishes.
     */
    public void onAllAnswersFound() {
        finishGame();
    }

    /**
     * The words were found: they count as matched (reportCorrect).
     */
    public void markFound(String... words) {
        reportCorrect(words);
    }

    /** The hint hand goes away and the idle wait starts again (resetHint). */
    public void clearHint() {
        resetHint();
    }

    /**
     * Starts the game's hints; games that show their own on a schedule override it. By default the
     * idle hint is enabled.
     */
    public void scheduleHint() throws Exception {
        enableHint();
    }

    /** Shows the hint hand dragging from one point to another. */
    public void showHintAt(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to) {
        if (hintEntity != null) {
            hintEntity.showDrag(from, to);
        }
    }

    /** Plays a sound at a time of the enter steps (addEnterSound). */
    protected void playEnterSound(Sound sound, float delay) {
        addEnterSound(sound, delay);
    }

    /** Plays a sound at a time of the exit steps (addExitSound). */
    protected void playExitSound(Sound sound, float delay) {
        addExitSound(sound, delay);
    }

    private AnswerRecorder answerRecorder;

    /**
     * The answers given in this game (made on first use).
     */
    public AnswerRecorder getAnswerRecorder() {
        if (answerRecorder == null) {
            answerRecorder = new AnswerRecorder(game instanceof BaseAiEnglishGameGame ? (BaseAiEnglishGameGame<?, ?>) game : null);
        }
        return answerRecorder;
    }

    /**
     * The round was answered right: the game's words count as matched (reportCorrect).
     */
    public void markCorrect() {
        reportCorrect(game.getWords());
    }

    /**
     * The entities of the world (getEntities).
     */
    public java.util.List<Entity> getAllEntities() {
        return getEntities();
    }

    /**
     * The current stage is done: the next one starts (nextStage).
     */
    public void nextAction() {
        nextStage();
    }

    /**
     * Plays the media one after another (playMedia).
     */
    public com.obmebex.gdx.action.audio.AudioAction playAudio(MediaAction... media) {
        return playMedia(media);
    }

    /**
     * Shows the hint hand tapping at a point.
     */
    public void showHintAt(com.badlogic.gdx.math.Vector2 position) {
        if (hintEntity != null) {
            hintEntity.moveTo(position);
        }
    }

    /** The hint hand at a point (showHintAt). */
    public void showHint(com.badlogic.gdx.math.Vector2 position) {
        showHintAt(position);
    }

    /** The voice of a word (its word clip). */
    public MediaAction getWordSound(String word) {
        return new com.obmebex.ai.english.audio.WordMusicBuilder(word).build(game);
    }

    /** A right answer for the words: the hints wait again, and the words count as matched. */
    public void onCorrectAnswer(String[] words) {
        onCorrectAnswer();
        reportCorrect(words);
    }

    /** A wrong answer for the words (reportWrong). */
    public void onWrongAnswer(String[] words) {
        reportWrong(words);
    }

    /** Keeps a right answer of the word among the game's answers. */
    public void recordAnswer(String word) {
        getAnswerRecorder().recordRight(null, word);
    }

    /**
     * Queues stages after the ones already queued (addStages).
     */
    public void addAction(com.obmebex.gdx.jade.GameStage... stages) {
        addStages(stages);
    }


    /**
     * The current stage is done: the next one starts (nextStage).
     */
    public void finishStage() {
        nextStage();
    }

    /**
     * Runs the task once no voice or sound of the world plays any more (afterVoice).
     */
    public void afterAudio(Runnable task) {
        afterVoice(task);
    }

    /**
     * A tap at a world point, as tap (automatic play).
     */
    public void simulateTap(Vector2 point) {
        tap(point);
    }

    /**
     * A drag from one world point to another, as drag (automatic play).
     */
    public void simulateDrag(Vector2 from, Vector2 to) {
        drag(from, to);
    }

    /**
     * The voice line of a name of an instruction (the template "instruction.name").
     */
    public VoiceAction createVoice(String instruction, String name) {
        return new VoiceAction(asset, instruction + "." + name);
    }

    /**
     * The game's voice line of a name (the template "game id.name"). It takes a CharSequence so
     * that the introduction worlds' own createVoice(String), the voice of a word, stays apart.
     */
    public VoiceAction createVoice(CharSequence name) {
        return createVoice(game.getAssetType(), name.toString());
    }

    /**
     * The voice line of the game under the key, as getVoiceAction.
     */
    public VoiceAction getSpeech(String key) {
        return getVoiceAction(key);
    }

    /**
     * The runner of the game's voice actions, as getVoicePlayer.
     */
    public engine.framework.base.action.ActionRunner getVoiceQueue() {
        return getVoicePlayer();
    }

    /**
     * Shows the hand dragging from one point to the other (the path of a drag), as showHintLine;
     * the hand keeps its own pace, whatever the duration.
     */
    public void showDragPath(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to, float duration) {
        showHintLine(from, to);
    }

    /**
     * The learner's input is taken again, as startInteraction.
     */
    public void resumeInteraction() {
        startInteraction();
    }

    /**
     * Plays the media, then runs the task, as playMedia.
     */
    public void playAudioThen(MediaAction media, Runnable onComplete) {
        playMedia(media, onComplete);
    }

    /**
     * Shows the hand dragging each entity to its point, one pair after another (the first count
     * pairs).
     */
    public void showDragHints(java.util.List<? extends Entity> entities, java.util.List<Vector2> points, boolean loop,
                              int count, int repeat) {
        if (hintEntity == null) {
            return;
        }
        java.util.List<Vector2> path = new java.util.ArrayList<>();
        for (int i = 0; i < Math.min(count, Math.min(entities.size(), points.size())); i++) {
            path.add(entities.get(i).getAnchorPosition());
            path.add(points.get(i));
        }
        hintEntity.showDrag(path.toArray(new Vector2[0]));
    }

    /**
     * Shows the hand drawing the line from one entity to the other.
     */
    public void showLinkHint(Entity from, Entity to, float duration) {
        showLinkHintAt(from.getAnchorPosition(), to.getAnchorPosition(), duration);
    }

    public void showLinkHintAt(Vector2 from, Vector2 to, float duration) {
        showHintLine(from, to);
    }

    // ------------------------------------------------------------------ members of the space shooter

    /** The width of the world's design area (getWorldWidth). */
    public float getViewportWidth() {
        return getWorldWidth();
    }

    /** The height of the world's design area (getWorldHeight). */
    public float getViewportHeight() {
        return getWorldHeight();
    }

    /** Registers the manager of a key (registerManager), as the TV input managers are. */
    public <T> void registerTvManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /** Shows the hand swiping from one point to the other (showDragHint). */
    public void showSwipeHint(Vector2 from, Vector2 to) {
        showDragHint(from, to);
    }

    /** Runs a step at a time (seconds) of the timeline being built (addStep). */
    protected void addDelayedStep(Runnable step, float delay) {
        addStep(step, delay);
    }

    protected void addDelayedAction(Runnable step, float delay) {
        addStep(step, delay);
    }

    /** A step to queue with addStep, doing the action given to withAction. */
    protected Step createStep() {
        return new Step();
    }

    public static class Step implements Runnable {
        private Runnable action;

        public Step withAction(Runnable action) {
            this.action = action;
            return this;
        }

        @Override
        public void run() {
            if (action != null) {
                action.run();
            }
        }
    }

    /** Runs a step at a time (seconds) of the timeline being built (addStep). */
    protected void queueRunnable(Runnable step, float delay) {
        addStep(step, delay);
    }

    /** Plays a sound at a time (seconds) of the timeline being built (addMediaStep). */
    protected void scheduleSound(Sound sound, float delay) {
        addMediaStep(sound, delay);
    }

    /** Plays a sound at a time (seconds) of the timeline being built (addMediaStep). */
    protected void queueSound(Sound sound, float delay) {
        addMediaStep(sound, delay);
    }

    /** Queues a tween on the timeline being built (addAnimationStep). */
    protected void queueTween(aurelienribon.tweenengine.BaseTween<?> tween) {
        addAnimationStep(tween);
    }

    /** Plays the media at a time (seconds) of the timeline being built (enter or phase). */
    protected void addMediaStep(MediaAction media, float delay) {
        if (buildingPhase) {
            addPhaseMedia(media, delay);
        } else {
            addEnterMedia(media, delay);
        }
    }

    /** The effect sound of the name (its row of the game's effect sounds). */
    public Sound getEffectSound(String name) {
        return getSound(name);
    }

    /**
     * The play is done: the phase (exit) timeline that buildPhaseSteps fills plays, and then
     * onEnd.
     */
    public void complete() {
        playTimeline(buildPhaseTimeline(), this::onEnd);
    }

    /**
     * The play is over and its exit has played (complete); games that leave then do it here.
     */
    public void onEnd() {
    }

    // ------------------------------------------------------------------ members of the clothes design game

    /** The world takes touches again (enableInput). */
    public void resumeInput() {
        enableInput();
    }

    /** A step that ends the stage that runs when the step runs. */
    public Runnable stageEndAction() {
        return () -> {
            GameStage stage = getCurrentStage();
            if (stage != null) {
                stage.finish();
            }
        };
    }

    /** A right answer: the hint waits again (onCorrectAnswer). */
    public void onCorrect() {
        onCorrectAnswer();
    }

    /** A wrong answer: it counts for the game's words (reportWrong). */
    public void onWrong() {
        reportWrong(game.getWords());
    }

    /**
     * Plays the stages in order (with the stages of a round in it); once all have finished the
     * game is done (finishGame).
     */
    public void runSequence(GameStage... stages) {
        GameStage[] sequence = java.util.Arrays.copyOf(stages, stages.length + 1);
        sequence[stages.length] = new GameStage() {
            @Override
            public void execute() {
                finishGame();
                finish();
            }
        };
        runStages(sequence);
    }

    /**
     * Runs the task once the feedback of an answer is over: when no sound or voice the world plays
     * is left (at once when none plays).
     */
    public void afterFeedback(Runnable task) {
        waitUntil(() -> {
            for (engine.framework.base.action.Action action : getActionManager().getActions()) {
                if (action instanceof com.obmebex.gdx.action.audio.AudioAction) {
                    return false;
                }
            }
            return true;
        }, task);
    }

    /**
     * Starts the game's own hints at the start of play: by default its repeating hint loop
     * (startHintLoop); a game with hints of its own overrides it.
     */
    public void startHint() throws Exception {
        startHintLoop();
    }

    /**
     * Shows the hand tapping at a point of the world (the hint of what to touch).
     */
    public void showHand(Vector2 point) {
        if (hintEntity != null) {
            hintEntity.moveTo(point);
        }
    }

    /**
     * Listens for the learner saying the word, up to maxTry tries, each after its prompt (the
     * speech recognition's first prompt, then its repeat prompt); the callback hears the passing
     * result, or the last one.
     */
    public void listen(String word, int maxTry, com.obmebex.gdx.asr.AsrCallback callback) {
        listenAfterPrompt(word, maxTry, asrEntity.getPrompts().getFirstPrompt(), callback);
    }

    private void listenAfterPrompt(final String word, final int triesLeft, MediaAction prompt,
            final com.obmebex.gdx.asr.AsrCallback callback) {
        Runnable listenOnce = () -> {
            asrEntity.setOnSuccess(callback);
            asrEntity.setOnFailure(result -> {
                if (triesLeft > 1) {
                    listenAfterPrompt(word, triesLeft - 1, asrEntity.getPrompts().getRepeatPrompt(), callback);
                } else {
                    callback.onResult(result);
                }
            });
            asrEntity.start(word, 1);
        };
        if (prompt != null) {
            playMedia(prompt, listenOnce);
        } else {
            listenOnce.run();
        }
    }

    /**
     * Lays the world's background (initBackground).
     */
    public void addBackground() {
        initBackground();
    }

    /**
     * Runs a task after delay seconds and then every interval seconds (schedule).
     */
    public void repeat(Runnable task, float delay, float interval) {
        schedule(task, delay, interval);
    }

    /**
     * A step that runs once the condition holds (e.g. the learner has reached a stage's target).
     */
    public void addStep(com.obmebex.gdx.condition.Condition condition, Runnable step) {
        waitUntil(condition, step);
    }

    /**
     * The learner has answered: the hint that shows goes away and the idle hint stops (clearHints).
     */
    public void cancelHintTimer() {
        clearHints();
    }

    /**
     * Plays the media after the voices queued before it (queueAudio).
     */
    public void addMedia(MediaAction media) {
        queueAudio(media);
    }

    /**
     * Shows a drag hint from the first of the entities that still takes touches to its target
     * (the lists index for index), then runs the task (showMatchHint).
     */
    public void showPairHint(java.util.List<? extends Entity> entities, java.util.List<? extends Entity> targets,
                             float delay, Runnable onShown) {
        showMatchHint(entities.toArray(new Entity[0]), targets.toArray(new Entity[0]), delay, onShown);
    }

    /**
     * Makes the world's stages (its rounds); a game that builds them so calls it once the world is
     * ready and queues them with setStages. The base has none to add.
     */
    public void createStates() {
    }

    /**
     * Replaces the queued stages with the list and starts the first.
     */
    public void setStages(java.util.List<GameStage> stages) {
        setStages(stages.toArray(new GameStage[0]));
    }

    // The sentence names the game teaches (setPhrases)
    private String[] phrases;

    /**
     * The sentence names (voice names such as "i_see_a_cat") the game teaches.
     */
    public void setPhrases(String[] phrases) {
        this.phrases = phrases;
    }

    /**
     * Registers the phrases (setPhrases) as what the learner is asked for now (the game's target
     * words), so that the lesson's records and feedback name the sentences.
     */
    public void registerSentenceNames() {
        if (phrases != null) {
            setTargetWords(phrases);
        }
    }

    /**
     * Plays the game's prompt of the key (its instruction), then the task.
     */
    public void playPrompt(String key, Runnable onEnd) {
        playInstruction(key, onEnd);
    }

    /**
     * A pause of the given seconds to put between voices (createSilence).
     */
    public MediaHandle silence(float seconds) {
        return createSilence(seconds);
    }

    /**
     * Whether a voice or sound of the world is playing (isSpeaking).
     */
    public boolean isAudioPlaying() {
        return isSpeaking();
    }

    /**
     * Drags the entity onto another, as the learner would (simulateDrag to its centre).
     */
    public void simulateDrag(Entity entity, Entity target) {
        simulateDrag(entity, target.getCenter());
    }

    /**
     * Plays the game's background music (its bgm config), looping, when it has one.
     */
    public void playBackgroundMusic() {
        if (com.obmebex.ai.english.BgmUtil.hasBgm(game)) {
            playMusic("//aienglish/sound/game/bgm/bgm_"
                    + com.obmebex.ai.english.BgmUtil.getBgmConfig(game.getAssetType()).bgmName + ".mp3");
        }
    }

    /**
     * Runs a task at a time (seconds) of the phase (exit) steps.
     */
    protected void addTransitionAction(Runnable action, float delay) {
        addPhaseCall(action, delay);
    }

    /**
     * Plays a sound (again, from its start) at a time (seconds) of the phase (exit) steps.
     */
    protected void addTransitionSound(Sound sound, float delay) {
        sound.stop();
        addExitSound(sound, delay);
    }

    /**
     * Plays an effect sound of the game now, and hands it back.
     */
    public Sound playSoundEffect(String name) {
        Sound sound = asset.getSound(name);
        sound.play();
        return sound;
    }

    /**
     * Lays the world out again after its state changed (requestLayout).
     */
    public void refresh() {
        requestLayout();
    }

    /**
     * Draws the eye to the entities: each swells and shrinks back in turn, the next one the
     * interval (seconds) later; then the task runs (when given).
     */
    public void hintEntities(Entity[] entities, float interval, Runnable onEnd) {
        aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
        for (int i = 0; i < entities.length; i++) {
            Entity entity = entities[i];
            timeline.push(aurelienribon.tweenengine.Timeline.createSequence()
                    .pushPause(i * interval)
                    .push(aurelienribon.tweenengine.Tween.to(entity, EntityAccessor.SCALE, 0.2f).target(entity.getScaleX() * 1.2f))
                    .push(aurelienribon.tweenengine.Tween.to(entity, EntityAccessor.SCALE, 0.2f).target(entity.getScaleX())));
        }
        if (onEnd != null) {
            timeline.setCallback((type, source) -> onEnd.run());
        }
        timeline.start(getTweenManager());
    }

    /**
     * Draws the eye to one entity: it swells and shrinks back once (hintEntities).
     */
    public void buildTimelineCopy(Entity entity) {
        hintEntities(new Entity[]{entity}, 0f, null);
    }

    /** Plays the media of a key of the game (playMedia). */
    public void playAudio(String key) {
        playMedia(key);
    }

    /**
     * Shows the hint hand tapping the entity (at its centre).
     */
    public void showClickHint(Entity entity) {
        showTapHint(new Vector2(entity.getCenterX(), entity.getCenterY()));
    }

    /**
     * Plays a shared sound effect of the game.
     */
    public void playSound(com.obmebex.gdx.media.AudioAsset sound) {
        sound.play(game);
    }

    /**
     * What gives the learner the input back (unlockInput), to run at the end of a feedback.
     */
    public Runnable unlockAction() {
        return this::unlockInput;
    }

    /**
     * A tap at a world point, as the game plays itself (simulateTap).
     */
    public void demoClick(float x, float y) {
        simulateTap(new Vector2(x, y));
    }

    /**
     * Drags from one world point to another the given number of times, as the game plays itself.
     */
    public void demoDrag(Vector2 from, Vector2 to, int count) {
        for (int i = 0; i < count; i++) {
            simulateDrag(from, to);
        }
    }

    /**
     * A sound of the game's asset tables, to play as a step (getSound).
     */
    public com.obmebex.gdx.media.MediaAction getSoundAction(String key) {
        return asset.getSound(key);
    }

    /**
     * The world's action runner (getActionManager), for sequences to play on.
     */
    public engine.framework.base.action.ActionRunner getActionRunner() {
        return getActionManager();
    }

    /**
     * The tasks (stages) of the play, in order: they run from the first on (playStages).
     */
    protected void registerTasks(com.obmebex.gdx.jade.GameStage... tasks) {
        playStages(tasks);
    }

    /**
     * While the hint hand shows a drag, it drags from where the one entity stands now to the
     * other.
     */
    public void updateDragHint(Entity from, Entity to) {
        if (hintEntity != null && hintEntity.isVisible()) {
            hintEntity.showDrag(from.getAnchorPosition(), to.getAnchorPosition());
        }
    }

    /**
     * Every answer is in: the hints stop, and once the stages still queued have played (a
     * closing instruction...), the game finishes.
     */
    public void onAllCompleted() {
        disableIdleTimer();
        waitUntil(() -> getCurrentStage() == null, this::finishGame);
    }

    /**
     * The runner a feedback's actions play on once they are built (the world's action runner).
     */
    public engine.framework.base.action.ActionRunner createEndAction() {
        return getActionRunner();
    }

    /**
     * Play moves on to the next task (nextStage).
     */
    public void nextTask() {
        nextStage();
    }

    /**
     * The task (stage) that plays now.
     */
    public com.obmebex.gdx.jade.GameStage getCurrentTask() {
        return getCurrentStage();
    }

    public float getStageWidth() {
        return getWorldWidth();
    }

    public float getStageHeight() {
        return getWorldHeight();
    }

    /**
     * The entities swap places among themselves at random (each takes another's position).
     */
    protected void shufflePositions(Entity... entities) {
        new com.obmebex.gdx.entity.EntityList<Entity>(java.util.Arrays.asList(entities)).shuffle();
    }

    /**
     * Shows the hint hand dragging the entity to a point: from its centre when fromCentre, else
     * from its anchor (showDragHint).
     */
    public void showDragHint(Entity from, Vector2 to, boolean fromCentre) {
        if (!fromCentre) {
            showDragHint(from, to);
        } else if (hintEntity != null) {
            hintEntity.showDrag(new Vector2(from.getCenterX(), from.getCenterY()), to);
        }
    }

    /**
     * The learner has won the round: the game finishes (finishGame).
     */
    public void win() {
        finishGame();
    }

    /**
     * Highlights the entities one after another, the delay apart, then runs onShown
     * (highlightEntities).
     */
    public void showHint(Entity[] entities, float delay, Runnable onShown) {
        highlightEntities(entities, delay, onShown);
    }

    /**
     * The current stage is done: play goes on to the next one (nextStage).
     */
    public void proceed() {
        nextStage();
    }

    /**
     * Runs the task once no voice or sound of the world plays any more (afterAudio).
     */
    public void afterSound(Runnable task) {
        afterAudio(task);
    }

    /**
     * Speaks the game's voice line of the key (its instruction).
     */
    public void playSpeech(String key) {
        playMedia(getInstruction(key));
    }

    /**
     * Adds an entity made by the game to the world's content (addEntity).
     */
    public void addToWorld(Entity entity) {
        addEntity(entity);
    }

    /**
     * Goes on to the next stage through the transition (the world dims out and back in).
     */
    public void transition(lib.game.core.action.transition.SceneTransition transition) {
        transition.play(this, this::nextStage);
    }

    /**
     * Moves the focus of the world's TV input manager (registered under TVIMKey) to the entity.
     */
    public void focusEntity(Entity entity) {
        Object manager = getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM) {
            ((com.obmebex.gdx.tv.manager.BaseTVIM) manager).setFocus(entity);
        }
    }

    /**
     * Speaks the instruction voice (playInstruction).
     */
    public void playInstructions(MediaAction instruction) {
        playInstruction(instruction);
    }

    /**
     * A drag from one world point to another (drag); the drag is replayed at once, whatever time
     * a shown drag would take.
     */
    public void simulateDrag(Vector2 from, Vector2 to, float duration) {
        drag(from, to);
    }

    /** The entities the keys move the focus between (registerEntities). */
    public void registerTouchables(Entity... entities) {
        registerEntities(entities);
    }

    /**
     * Starts the game's own hints, for the games that name it so (scheduleHint).
     */
    public void initHint() throws Exception {
        scheduleHint();
    }

    /**
     * The hint hand dragging from one point to the other (showHintAt).
     */
    public void showHint(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to) {
        showHintAt(from, to);
    }

    private String sceneMode = "default";

    /**
     * The scene shows in a mode: its scene entities (names starting with "scene") show.
     */
    public void setSceneMode(String mode) {
        sceneMode = mode;
        for (Map.Entry<String, Entity> entry : getEntityMap().entrySet()) {
            if (entry.getKey().startsWith(SCENE_PREFIX)) {
                entry.getValue().setVisible(true);
            }
        }
    }

    public String getSceneMode() {
        return sceneMode;
    }

    /**
     * The runner of the game's voice lines (getVoicePlayer).
     */
    public engine.framework.base.action.ActionRunner getVoiceCallback() {
        return getVoicePlayer();
    }

    /**
     * Adds each entity of the list to the world.
     */
    public void addEntityList(java.util.List<? extends Entity> entities) {
        for (Entity entity : entities) {
            addEntity(entity);
        }
    }

    /**
     * Moves the entity to the other's position over the duration.
     */
    public void moveEntity(Entity entity, Entity target, float duration) {
        entity.moveTo(target.getPosition(), duration);
    }

    /**
     * Registers a TV input manager under its key (registerManager).
     */
    public <T> void addTvManager(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /**
     * The learner has cleared the game: its exit timeline plays (buildExitSteps), then onComplete.
     */
    public void onGameClear() {
        disableIdleTimer();
        playTimeline(buildPhaseTimeline(), () -> {
            try {
                onComplete();
            } catch (Exception e) {
                com.obmebex.gdx.log.AppLog.error("BaseAiEnglishGameWorld", e);
            }
        });
    }

    /** The exit after onGameClear has played: the game finishes. */
    public void onComplete() throws Exception {
        finish();
    }

    private boolean hintsScheduled;

    /**
     * The learner's turn begins: the idle hint runs, and the game's timed hints (scheduleHints)
     * start the first time.
     */
    protected void beginInteraction() {
        enableHint();
        if (!hintsScheduled) {
            hintsScheduled = true;
            scheduleHints();
        }
    }

    /** The game's own timed hints, started with the learner's first turn; none by default. */
    public void scheduleHints() {
    }

    /** Plays the media (none: at once), then runs the task. */
    public void playAndThen(MediaAction media, Runnable then) {
        if (media == null) {
            then.run();
            return;
        }
        playMediaThen(media, then);
    }

    /** Runs once the enter timeline has played (setEnterCallback). */
    protected void setEnterEndAction(Runnable action) {
        setEnterCallback(action);
    }

    /** The hint hand taps on the entity, while the learner is idle. */
    public void pointAt(Entity entity) {
        pointAtPosition(entity.getAnchorPosition());
    }

    /** The hint hand taps at the point, while the learner is idle. */
    public void pointAtPosition(Vector2 position) {
        if (isLearnerIdle()) {
            pointAt(position);
        }
    }

    /** The hint hand taps at the point. */
    public void pointAt(Vector2 position) {
        if (hintEntity != null) {
            hintEntity.showTap(position);
        }
    }

    /**
     * The hint hand taps each entity in turn, interval seconds apart; then the task runs (when
     * given).
     */
    public void pointAtAll(Entity[] entities, float interval, Runnable onDone) {
        for (int i = 0; i < entities.length; i++) {
            final Entity entity = entities[i];
            runDelayed(() -> pointAt(entity.getAnchorPosition()), interval * i);
        }
        if (onDone != null) {
            runDelayed(onDone, interval * entities.length);
        }
    }

    /** The step that ends a shown hint: the hand goes away. */
    protected Runnable hintFinishAction() {
        return () -> {
            if (hintEntity != null) {
                hintEntity.cancel();
            }
        };
    }

    /** Keeps the TV manager of the key (registerManager). */
    public <T> void setTvim(Class<T> key, T manager) {
        registerManager(key, manager);
    }

    /** The TV manager of the key (getManager). */
    public <T> T getTvim(Class<T> key) {
        return getManager(key);
    }

    /**
     * The intro of the game has played (onIntroFinished): the idle hints may start.
     */
    public void onIntroReady() {
        onIntroFinished();
    }

    /**
     * A step that ends the stage that runs when the step runs (stageEndAction).
     */
    public Runnable finishStageAction() {
        return stageEndAction();
    }

    /**
     * Stops the voices and sounds the world is playing (stopInstruction).
     */
    public void stopAudio() {
        stopInstruction();
    }

    /**
     * Says the words one after another; a word without a voice is left out.
     */
    public void speak(String[] words) {
        java.util.List<MediaAction> voices = new java.util.ArrayList<>();
        for (String word : words) {
            MediaHandle voice = getVoice(word);
            if (voice != null) {
                voices.add(voice);
            }
        }
        if (!voices.isEmpty()) {
            playVoices(voices.toArray(new MediaAction[0]));
        }
    }

    /**
     * The game's own entities are built (end of its init): runs prepare.
     */
    public void afterInit() {
        prepare();
    }

    /**
     * Puts the idle hint's hand where the learner should act: the base asks the running stage
     * (GameStage.onHint); games with their own hand hint override it.
     */
    protected void updateHandHint() {
        GameStage stage = getCurrentStage();
        if (stage != null) {
            stage.onHint();
        }
    }

    /**
     * The game's own hints shown again and again (a tap, a drag); the base shows the idle hand
     * hint of the running stage (updateHandHint).
     */
    public void playHints() throws Exception {
        updateHandHint();
    }

    /**
     * Reminds a learner who has done nothing for a while of the task: the game's intro voice again.
     */
    public void playIdlePrompt() {
        playIntro(null);
    }

    /**
     * The hint hand at the entity's centre (showHintAt).
     */
    public void showHint(Entity entity) {
        showHintAt(new com.badlogic.gdx.math.Vector2(entity.getCenterX(), entity.getCenterY()));
    }

    /**
     * The runner of the world's stage actions (getActionManager).
     */
    public engine.framework.base.action.ActionRunner getStageActionManager() {
        return getActionManager();
    }

    /**
     * Sorts the world's content again by z order, after z orders were changed; games that set the
     * z orders of their scene override it and call it.
     */
    public void updateZOrder() {
        getContent().sortChildren();
    }

    /**
     * The hint hand tapping at the point (showHintAt).
     */
    public void showHandHint(com.badlogic.gdx.math.Vector2 point) {
        showHintAt(point);
    }

    /**
     * Plays the music media one after another (playMedia).
     */
    public void playMusic(MediaAction[] music) {
        playMedia(music);
    }

    /**
     * The game is over and leaves (finish).
     */
    public void exitGame() {
        finish();
    }

    /**
     * Points the hint hand at the game's way before it shows, for games whose target moves
     * (triggerIdleHint calls it there); the hand keeps its way by default.
     */
    protected void updateHintPath() {
    }

    /**
     * A voice line of the game by its key (getInstruction).
     */
    public MediaAction getPhrase(String key) {
        return getInstruction(key);
    }

    /**
     * The scene shows in a mode (setSceneMode).
     */
    public void setMode(String mode) {
        setSceneMode(mode);
    }

    /**
     * The view the world is seen through (its viewport).
     */
    public com.badlogic.gdx.utils.viewport.Viewport getView() {
        return getViewport();
    }

    /**
     * The world, as the runner TV managers and stages are made for.
     */
    public BaseAiEnglishGameWorld<G, A> getStageWorld() {
        return this;
    }

    /**
     * Sorts the world's content again by z order (updateZOrder).
     */
    public void reorderEntities() {
        updateZOrder();
    }

    /**
     * The seconds of idling before the first hint and between later ones.
     */
    public void setHintDelays(float first, float repeat) {
        firstHintDelay = first;
        repeatHintDelay = repeat;
    }

    private String cursorName = "default";

    /**
     * The look of the TV cursor from now on, by name ("default", the hand...); the TV managers
     * read it.
     */
    public void setCursor(String name) {
        cursorName = name;
    }

    public String getCursor() {
        return cursorName;
    }

    /**
     * Auto play and TV: drags from one point to another over the duration, as a finger would.
     */
    public void animateDrag(com.badlogic.gdx.math.Vector2 from, com.badlogic.gdx.math.Vector2 to, float duration) {
        simulateDrag(from, to, duration);
    }

    /**
     * A piece that is not taken goes back where it was picked up (its drag listeners send it back
     * as for a drop outside every target).
     */
    public void rejectEntity(Entity entity) {
        for (engine.framework.base.component.Component<?> component : entity.getComponents()) {
            if (component instanceof com.obmebex.gdx.touch.drag.DragListener) {
                ((com.obmebex.gdx.touch.drag.DragListener) component).onDropOutside(entity, entity.getCenterX(), entity.getCenterY());
            }
        }
    }

    /**
     * Seconds of idling before the first idle hint and between later ones, as enableHint uses
     * them; a game sets its own in init.
     */
    protected float hintDelay = FIRST_HINT_DELAY;
    protected float maxHintDelay = REPEAT_HINT_DELAY;

    /**
     * Sets the game's play up once the world is built, for the games that name it so (their
     * onReady calls it); the base has nothing to set up.
     */
    public void create() {
    }

    /**
     * Plays the game's sound effect of the key (playSound).
     */
    public void playSfx(String key) {
        playSound(key);
    }

    /**
     * Plays the sound, when there is one.
     */
    public void playSound(com.obmebex.gdx.media.Sound sound) {
        if (sound != null) {
            playMedia(sound);
        }
    }

    /**
     * The words were answered right (onCorrectAnswer).
     */
    public void answerRight(String[] words) {
        onCorrectAnswer(words);
    }

    /**
     * The words were answered wrong (onWrongAnswer).
     */
    public void answerWrong(String[] words) {
        onWrongAnswer(words);
    }

    /**
     * The round is done: play goes on to the next stage (completeStage), or, in a world that
     * queues no stages (its one round is its play), the game is done (finishGame).
     */
    public void completeRound() {
        if (hasStaged()) {
            completeStage();
        } else {
            finishGame();
        }
    }

    /**
     * The game of the world, as the stages name it when they play the shared sounds and effects.
     */
    public final G context = game;

    /**
     * Queues the game's stages once the world is built, for the games that name it so (their
     * onReady calls it); the base queues none.
     */
    public void prepareStages() {
    }

    /**
     * Plays the voice (playMedia).
     */
    public com.obmebex.gdx.action.audio.AudioAction playVoice(MediaAction voice) {
        return playMedia(voice);
    }

    /**
     * The hint hand drags from one of the starts to the end of the same index (a piece of a grid
     * of rows by columns to its cell), a random pair each time; looping, it repeats.
     */
    public void showDragHint(java.util.List<com.badlogic.gdx.math.Vector2> starts, java.util.List<com.badlogic.gdx.math.Vector2> ends,
                             boolean loop, int rows, int columns) {
        int count = Math.min(Math.min(starts.size(), ends.size()), rows * columns);
        if (count == 0 || hintEntity == null) {
            return;
        }
        int index = com.badlogic.gdx.math.MathUtils.random(count - 1);
        showHintAt(starts.get(index), ends.get(index));
        if (loop) {
            runLater(() -> showDragHint(starts, ends, true, rows, columns), repeatHintDelay);
        }
    }

    /**
     * Sets up the game's timed hints once its stages are queued, for the games that name it so;
     * by default the idle hint (scheduleHint).
     */
    public void setupHints() throws Exception {
        scheduleHint();
    }

    /**
     * Runs the hint first after delay seconds, then every interval seconds while the world runs
     * (scheduleRepeat); the hint itself checks whether it fits the task that plays.
     */
    public void scheduleHint(Runnable hint, float delay, float interval) {
        scheduleRepeat(hint, delay, interval);
    }

    /**
     * Moves the entity's centre through the points (Vector2) over duration seconds, shown, as a
     * hint of the way to go; it then goes back to where it was.
     */
    public void hintAlongPath(java.util.List<?> points, float duration, Entity entity) {
        if (points.isEmpty()) {
            return;
        }
        final float x = entity.getX();
        final float y = entity.getY();
        float step = duration / points.size();
        aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createSequence();
        for (Object point : points) {
            Vector2 p = (Vector2) point;
            timeline.push(aurelienribon.tweenengine.Tween.to(entity, com.obmebex.gdx.entity.EntityAccessor.CENTER_XY, step).target(p.x, p.y));
        }
        entity.setVisible(true);
        getTweenManager().killTarget(entity);
        timeline.setCallback((type, source) -> entity.setPosition(x, y)).start(getTweenManager());
    }

    /** Pauses the sprites of the world's batch (a GameBatch) and hands out its shape renderer. */
    public com.badlogic.gdx.graphics.glutils.ShapeRenderer beginShapes(com.badlogic.gdx.graphics.g2d.Batch batch,
            com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType type) {
        return ((com.obmebex.gdx.game.GameBatch) batch).beginShapes(type);
    }

    /** Ends the shapes begun with beginShapes; the sprites go on. */
    public void endShapes(com.badlogic.gdx.graphics.g2d.Batch batch) {
        ((com.obmebex.gdx.game.GameBatch) batch).endShapes();
    }

    /** Runs a task once the enter timeline has played (runAfterEnter). */
    protected void onEnterEnd(Runnable task) {
        runAfterEnter(task);
    }

    /**
     * The hint hand drags from each source entity to its destination in turn, the interval apart,
     * then the task runs (when given).
     */
    public void showFingerHints(Entity[] sources, Entity[] destinations, float interval, Runnable onShown) {
        engine.framework.base.action.sequence.AnimationSequence hints = new engine.framework.base.action.sequence.AnimationSequence();
        for (int i = 0; i < sources.length && i < destinations.length; i++) {
            final Entity from = sources[i];
            final Entity to = destinations[i];
            hints.append(() -> handHint.show(from.getAnchorPosition(), to.getAnchorPosition()));
            hints.delay(interval);
        }
        if (onShown != null) {
            hints.append(onShown);
        }
        hints.start(getActionManager());
    }

    /**
     * Queues the play's stages (a game's states) once the world is built; nothing by default.
     */
    protected void initStates() {
    }

    /** The current state (stage) is done: the next one starts (nextStage). */
    public void nextState() {
        nextStage();
    }

    /** The round is won: a cheer plays, then the task runs. */
    public void playWin(Runnable then) {
        playMedia(com.obmebex.ai.english.AiEffects.RIGHT_ALL.load(game));
        afterVoice(then);
    }

    /** Runs a task every interval seconds, the first time after delay seconds (schedule). */
    public engine.framework.base.action.task.CancellableTask runPeriodically(Runnable task, float delay, float interval) {
        return schedule(task, delay, interval);
    }

    /** Runs a task count times, the first after delay seconds, then every interval seconds. */
    public engine.framework.base.action.task.CancellableTask runRepeatedly(Runnable task, float delay, float interval, int count) {
        return schedule(task, delay, interval, count);
    }

    /** Releases the game's assets (its asset's unload). */
    public void unloadAssets() {
        asset.unload();
    }

    /** Releases the assets of the rows of these keys (loaded for one category, say). */
    public void unloadExtraAssets(String[] keys) {
        for (String key : keys) {
            com.obmebex.gdx.jade.JadeAssetInfo info = asset.getAssetInfo(key);
            if (info != null) {
                asset.unload(info);
            }
        }
    }

    /** The hand taps on the entity (showTapHint at its centre). */
    public void showTapHint(Entity entity) {
        showTapHint(new Vector2(entity.getCenterX(), entity.getCenterY()));
    }
    /** A member of a numbered set of places of the scene ("select" 0 is "select0"): findIndexedEntity. */
    public <T extends Entity> T findSlot(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /**
     * Says the word times times (its clip is loaded when first asked for), then hands the word to
     * then.
     */
    public void loadAndRun(final String word, final int times, final java.util.function.Consumer<String> then) {
        if (times <= 0) {
            then.accept(word);
            return;
        }
        speakWord(word, new com.obmebex.gdx.media.MediaListener() {
            @Override
            public void onComplete(MediaAction media) {
                loadAndRun(word, times - 1, then);
            }
        });
    }

    /** Runs the task once the game's queued assets are loaded: at once when they are. */
    public void runOnLoad(final Runnable task) {
        if (asset.isLoaded()) {
            task.run();
        } else {
            runDelayed(() -> runOnLoad(task), 0.1f);
        }
    }

    /**
     * The game's own pieces leave the screen as it ends; a game that takes pieces away overrides
     * it (the scene itself stays).
     */
    protected void fadeOutTimeline() {
    }

    /**
     * Schedules the highlights that point the learner at the answers while the game waits; a game
     * with answers to point at overrides it.
     */
    public void scheduleHighlights() {
    }

    /** The screen the game is drawn on, as asset paths name it. */
    public com.obmebex.gdx.jade.AssetPathResolver.Display getDisplayConfig() {
        return com.obmebex.gdx.jade.AssetPathResolver.Display.current();
    }

    /**
     * The hint hand's path: from each start to its end (the first count pairs), shown as one drag
     * path (as showDragHints).
     */
    public void connectPaths(java.util.List<Vector2> starts, java.util.List<Vector2> ends, boolean loop, int count,
                             int repeat) {
        if (hintEntity == null) {
            return;
        }
        java.util.List<Vector2> path = new java.util.ArrayList<>();
        for (int i = 0; i < Math.min(count, Math.min(starts.size(), ends.size())); i++) {
            path.add(starts.get(i));
            path.add(ends.get(i));
        }
        if (!path.isEmpty()) {
            hintEntity.showDrag(path.toArray(new Vector2[0]));
        }
    }

    /**
     * Before an intro: the learner's touches are not taken until startGame.
     */
    public void prepareIntro() {
        stopInteraction();
    }

    /**
     * The runner that the world's own sequences play on (getActionRunner).
     */
    public engine.framework.base.action.ActionRunner getDefaultAction() {
        return getActionRunner();
    }

    /**
     * The game's word table (its item rows: each word with its attributes).
     */
    public com.obmebex.gdx.jade.JadeItem getDictionary() {
        return game.getItem();
    }

    /**
     * Plays the voice, then runs the task (playMedia).
     */
    public void playVoiceThen(MediaAction voice, Runnable then) {
        playMedia(voice, then);
    }

    // The world point of the last tap of automatic play (simulateClickAt), where its drags start
    private Vector2 lastSimulatedTouch;

    /**
     * A tap at a world point (automatic play); drags of automatic play start there afterwards.
     */
    public void simulateClickAt(float x, float y) {
        lastSimulatedTouch = new Vector2(x, y);
        simulateTap(lastSimulatedTouch);
    }

    /**
     * A drag to the world point from the last tap of automatic play (the middle of the view
     * before any).
     */
    public void simulateDragTo(Vector2 to) {
        Vector2 from = lastSimulatedTouch != null ? lastSimulatedTouch
                : new Vector2(getViewWidth() / 2.0F, getViewHeight() / 2.0F);
        simulateDrag(from, to);
        lastSimulatedTouch = new Vector2(to);
    }

    /** What plays the world's voices and actions: the world itself. */
    public engine.framework.base.action.ActionRunner getMediaManager() {
        return this;
    }

    /** Turns the idle hint on (enableHint) or holds it (disableIdleTimer). */
    public void setHintEnabled(boolean enabled) {
        if (enabled) {
            enableHint();
        } else {
            disableIdleTimer();
        }
    }

    /** A touch going down on the entity, as a key of the remote presses it (touchDownOn). */
    public boolean pressEntity(Entity entity) {
        return touchDownOn(entity);
    }

    /** The touch on the entity comes up (touchUpOn). */
    public boolean releaseEntity(Entity entity) {
        return touchUpOn(entity);
    }

    /** One entity the keys move the focus between (registerTouchable). */
    public void registerTvEntity(Entity entity) {
        registerTouchable(entity);
    }

    /** Plays the media one after the other. */
    public void playAll(MediaAction[] media) {
        playAll(new com.obmebex.gdx.media.AudioSequence(media));
    }

    /** Plays an effect sound of the game (getEffectSoundNames) by its name (playEffect). */
    public com.obmebex.gdx.action.audio.AudioAction playEffectSound(String name) {
        return playEffect(name);
    }

    /**
     * Replaces the queued stages with these and starts the first (setStages).
     */
    public void setStates(GameStage first, GameStage... more) {
        setStages(first, more);
    }
}

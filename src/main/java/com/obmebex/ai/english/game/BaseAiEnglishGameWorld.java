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
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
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
    protected HintEntity hintEntity;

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
        prepare();
        onReady();
    }

    /**
     * Builds what the game needs once its entities exist; runs at the end of init. The base adds
     * the hint hand, resting in the middle of the world.
     */
    public void prepare() {
        if (hintEntity == null && isHintAvailable()) {
            hintEntity = new HintEntity(asset.getSpine(HINT_ANIMATION));
            hintEntity.setPosition(getWorldWidth() / 2, getWorldHeight() / 2);
            hintEntity.setZOrder(HINT_Z_ORDER);
            addEntity(hintEntity);
        }
    }

    /**
     * The world is built (end of init, after prepare): games queue their stages here; nothing by
     * default.
     */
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
        enableHintWithDelays(FIRST_HINT_DELAY, REPEAT_HINT_DELAY);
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
    public void hideNonSceneEntities() {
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

    /**
     * The game is done: it completes, and the world finishes with it.
     */
    public void finish() {
        game.complete();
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
     * Runs once the enter timeline has played (after the world's own onTimelineStart hook).
     */
    protected void setEnterCallback(Runnable callback) {
        enterCallback = callback;
    }

    @Override
    public void fadeOutTimeline(aurelienribon.tweenengine.Timeline timeline, Runnable onEnd) {
        super.fadeOutTimeline(timeline, () -> {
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

    public void playInstruction(String key) {
        playInstruction(getInstruction(key), null);
    }

    /**
     * The learner may touch the game's entities from now on (enableInput); stopInteraction ends
     * it.
     */
    public void startInteraction() {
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
     * The world's background music, or null.
     */
    public com.obmebex.gdx.media.MediaHandle getBgm() {
        return getMusic();
    }

    /**
     * The round is over: the idle hint stops and the round's timers are cleared.
     */
    public void clearRound() {
        disableIdleTimer();
        clearTimers();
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

    @Override
    protected void onTimelineStart() {
        super.onTimelineStart();
        startMatchRound();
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
     * Plays media now; the task, if any, runs once it has completed.
     */
    public void playAudio(com.obmebex.gdx.media.MediaAction media, Runnable task) {
        playMedia(media, task);
    }


    /**
     * Gets the game ready to play once its entities exist (prepare: the hint hand).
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
     * Sets up the round when the world starts (after init): games queue their steps here; the
     * base has none.
     */
    public void reset() {
    }

    @Override
    public void onStart() {
        super.onStart();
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
}

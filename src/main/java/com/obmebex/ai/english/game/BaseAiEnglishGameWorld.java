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
}

/*
 * Base world of the lesson mini-games. Besides what BaseAiEnglishWorld gives, it keeps the idle
 * timer that the hints watch: idleTime counts the seconds since the learner last touched the
 * screen (a game also calls resetIdleTimer when it takes an answer or plays a hint), unless
 * idleTimerDisabled holds it at rest while the game itself is busy. Hints run only when the
 * shared hint animation is loaded.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;

public abstract class BaseAiEnglishGameWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishWorld<G, A> {

    /**
     * The key of the hint animation that BaseAiEnglishAsset lists for every game.
     */
    public static final String HINT_ANIMATION = "spine_hint";

    /**
     * Seconds since the learner last acted.
     */
    public float idleTime;

    /**
     * While set, idleTime does not grow.
     */
    public boolean idleTimerDisabled;

    public BaseAiEnglishGameWorld(A asset) {
        super(asset);
    }

    public BaseAiEnglishGameWorld(A asset, int zOrder) {
        super(asset, zOrder);
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        if (!idleTimerDisabled) {
            idleTime += delta;
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        resetIdleTimer();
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
}

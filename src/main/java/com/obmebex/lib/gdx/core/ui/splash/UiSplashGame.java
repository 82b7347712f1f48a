/*
 * The splash screen shown at start. Once it is on screen it runs the show task, then the wait
 * task (the launcher's start work); after the splash time, or at a tap, it runs the click task, or,
 * without one, launches the next game.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public class UiSplashGame extends JadeGame<UiSplashWorld, UiSplashAsset> {

    public static final String TYPE = "ui.splash";
    public static final String APP_NAME = "core";

    // Seconds the splash stays before it finishes by itself
    public static final float SPLASH_TIME = 2f;

    private static UiSplashGame instance;

    private Runnable showTask;
    private Runnable waitTask;
    private Runnable clickTask;
    private JadeGame<?, ?> nextGame;
    private boolean finished;

    public static UiSplashGame getInstance() {
        if (instance == null) {
            instance = new UiSplashGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    @Override
    public String getAppName() {
        return APP_NAME;
    }

    public void setShowTask(Runnable showTask) {
        this.showTask = showTask;
    }

    public void setWaitTask(Runnable waitTask) {
        this.waitTask = waitTask;
    }

    public void setClickTask(Runnable clickTask) {
        this.clickTask = clickTask;
    }

    public void setNextGame(JadeGame<?, ?> nextGame) {
        this.nextGame = nextGame;
    }

    /**
     * Launches the splash; the tasks run once it is on screen.
     */
    public void startSplash() {
        finished = false;
        GameManager.getInstance().launch(this, this::onShown);
    }

    private void onShown() {
        if (showTask != null) {
            showTask.run();
        }
        if (waitTask != null) {
            waitTask.run();
        }
        GameManager.getInstance().runLater(this::finishSplash, SPLASH_TIME);
    }

    /**
     * Ends the splash (once): it leaves the stack, and the click task, or the next game, takes
     * its place.
     */
    public void finishSplash() {
        if (finished || !isActive()) {
            return;
        }
        finished = true;
        GameManager.getInstance().close(this);
        if (clickTask != null) {
            clickTask.run();
        } else if (nextGame != null) {
            GameManager.getInstance().launch(nextGame);
        }
    }

}

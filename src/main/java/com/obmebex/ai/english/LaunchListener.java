/*
 * The steps of starting the app that the Android launcher reports; LaunchHandler does the app's
 * part of each.
 */
package com.obmebex.ai.english;

public interface LaunchListener {

    /**
     * libGDX runs and the app's data can be read: the app context is set up.
     */
    void onDataReady();

    /**
     * The splash is up and the first game is about to start.
     */
    void onGameStart();

    /**
     * A user has logged in.
     */
    void onLoginReady();

    /**
     * The splash was tapped or has ended.
     */
    void onSplashFinish();

    /**
     * The app came back to the front and may check for a newer build.
     */
    void onUpdateCheck();

    /**
     * Back was pressed with nothing left to go back to.
     */
    void onExitPrompt();
}

/*
 * The program's log. Errors, warnings and debug notes go to libGDX's application log under a tag
 * (the default tag when none is given); before libGDX has started they go to standard error.
 */
package com.obmebex.gdx.log;

import com.badlogic.gdx.Gdx;

/**
 * Sends errors, warnings and debug notes to libGDX's application log, or to standard error through
 * print when Gdx.app is still null. Overloads without a tag use TAG. Warnings go through
 * Gdx.app.log with a "warning: " prefix, because libGDX's logger has no warning level.
 */
public final class AppLog {

    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void error(Throwable throwable) {
        error(TAG, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        if (Gdx.app != null) {
            // String.valueOf turns a null exception message into the text "null".
            Gdx.app.error(tag, String.valueOf(throwable.getMessage()), throwable);
        } else {
            print("E", tag, throwable.getMessage(), throwable);
        }
    }

    public static void warn(Throwable throwable) {
        warn(TAG, throwable);
    }

    public static void warn(String tag, Throwable throwable) {
        if (Gdx.app != null) {
            Gdx.app.log(tag, "warning: " + throwable.getMessage(), throwable);
        } else {
            print("W", tag, throwable.getMessage(), throwable);
        }
    }

    public static void warn(String tag, String message) {
        if (Gdx.app != null) {
            Gdx.app.log(tag, "warning: " + message);
        } else {
            print("W", tag, message, null);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (Gdx.app != null) {
            Gdx.app.log(tag, "warning: " + message, throwable);
        } else {
            print("W", tag, message, throwable);
        }
    }

    /**
     * Debug notes reach the libGDX log only when the application's log level allows debug output.
     */
    public static void debug(Throwable throwable) {
        if (Gdx.app != null) {
            Gdx.app.debug(TAG, String.valueOf(throwable.getMessage()), throwable);
        } else {
            print("D", TAG, throwable.getMessage(), throwable);
        }
    }

    /**
     * For example, warn("Net", "slow") before startup prints "W/Net: slow", and any throwable's
     * stack trace follows on standard error.
     */
    private static void print(String level, String tag, String message, Throwable throwable) {
        System.err.println(level + "/" + tag + ": " + message);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}

/*
 * How many sessions make a zombie game's whole course; the session records count towards it.
 */
package com.obmebex.ai.english.game.common.zombie.core.model.session;

public final class SessionConfig {

    private static int sessionCount = 10;

    private SessionConfig() {
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    public static void setSessionCount(int count) {
        sessionCount = count;
    }
}

/*
 * The route tracing game: the routes to the homes are traced. One shared instance; its type is
 * trace.line.home2.
 */
package com.obmebex.ai.english.game.trace.line.home2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TraceLineHome2Game extends BaseAiEnglishGameGame<TraceLineHome2World, TraceLineHome2Asset> {

    private static TraceLineHome2Game instance;

    public static TraceLineHome2Game getInstance() {
        if (instance == null) {
            instance = new TraceLineHome2Game();
        }
        return instance;
    }
}

/*
 * The line tracing game: each actor's line is traced to its home. One shared instance; its type is
 * trace.line.home.
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class TraceLineHomeGame extends BaseAiEnglishGameGame<TraceLineHomeWorld, TraceLineHomeAsset> {

    private static TraceLineHomeGame instance;

    public static TraceLineHomeGame getInstance() {
        if (instance == null) {
            instance = new TraceLineHomeGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new TraceLineHomeItem(this);
    }
}

/*
 * App services that the screens reach directly. gameTracker reports to the analytics channel that
 * the child left a game before finishing it (for example for the course introduction), so the
 * report of that game shows where it was left.
 */
package com.obmebex.ai.english;

import com.obmebex.gdx.config.DebugConfig;
import core.app.base.service.Services;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.LogParameter;

public class AiEnglishServices {

    public static final GameTracker gameTracker = new GameTracker();

    private AiEnglishServices() {
    }

    public static class GameTracker {

        public void leaveGame(JadeGame<?, ?> game) {
            Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "game-leave",
                    new LogParameter("game", game.getAssetType()));
        }
    }
}

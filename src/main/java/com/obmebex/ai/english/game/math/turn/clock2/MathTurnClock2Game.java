/*
 * The clock setting game (second form): the minute hand is turned until the clock shows the time.
 * One shared instance; its type is math.turn.clock2.
 */
package com.obmebex.ai.english.game.math.turn.clock2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathTurnClock2Game extends BaseAiEnglishGameGame<MathTurnClock2World, MathTurnClock2Asset> {

    private static MathTurnClock2Game instance;

    public static MathTurnClock2Game getInstance() {
        if (instance == null) {
            instance = new MathTurnClock2Game();
        }
        return instance;
    }

    /**
     * The times the clock is set to, one a round, as the arguments give them ("hour.minutes").
     */
    public String[] getTimes() {
        return getWords();
    }
}

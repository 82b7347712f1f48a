/*
 * The clock turning game: the child turns the hour hand to the hour asked. One shared instance;
 * its type is math.turn.clock.
 */
package com.obmebex.ai.english.game.math.turn.clock;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathTurnClockGame extends BaseAiEnglishGameGame<MathTurnClockWorld, MathTurnClockAsset> {

    private static MathTurnClockGame instance;

    public static MathTurnClockGame getInstance() {
        if (instance == null) {
            instance = new MathTurnClockGame();
        }
        return instance;
    }

    /**
     * The hours the clock is turned to, one a round, as the arguments give them.
     */
    public String[] getHours() {
        return getWords();
    }
}

/*
 * The "math.select.calendar" game: the card showing the day asked for on the calendar is picked. One shared instance; its world is MathSelectCalendarWorld.
 */
package com.obmebex.ai.english.game.math.select.calendar;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathSelectCalendarGame extends BaseMathGame<MathSelectCalendarWorld, MathSelectCalendarAsset> {

    private static MathSelectCalendarGame instance;

    public static MathSelectCalendarGame getInstance() {
        if (instance == null) {
            instance = new MathSelectCalendarGame();
        }
        return instance;
    }
}

/*
 * The ladybug addition game: two numbered ladybugs are dragged into slots that add up to the
 * target. One shared instance; its type is math.equation.ladybug.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathEquationLadybugGame extends BaseAiEnglishGameGame<MathEquationLadybugWorld, MathEquationLadybugAsset> {

    private static MathEquationLadybugGame instance;

    public static MathEquationLadybugGame getInstance() {
        if (instance == null) {
            instance = new MathEquationLadybugGame();
        }
        return instance;
    }

    /** The sums the rounds ask for, one a round (the game's arguments, e.g. "5", "7", "8"). */
    public String[] getTargets() {
        return getWords();
    }
}

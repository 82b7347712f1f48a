/*
 * The left-and-right balloon game: the child pops the balloons on the named side. One shared
 * instance; its type is math.direction.balloon.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathDirectionBalloonGame extends BaseAiEnglishGameGame<MathDirectionBalloonWorld, MathDirectionBalloonAsset> {

    private static MathDirectionBalloonGame instance;

    public static MathDirectionBalloonGame getInstance() {
        if (instance == null) {
            instance = new MathDirectionBalloonGame();
        }
        return instance;
    }
}

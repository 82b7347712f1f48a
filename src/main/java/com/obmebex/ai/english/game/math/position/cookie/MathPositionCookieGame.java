/*
 * The cookie position game: the child picks the right option, then drags the cookies into the box.
 * One shared instance; its type is math.position.cookie.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathPositionCookieGame extends BaseAiEnglishGameGame<MathPositionCookieWorld, MathPositionCookieAsset> {

    private static MathPositionCookieGame instance;

    public static MathPositionCookieGame getInstance() {
        if (instance == null) {
            instance = new MathPositionCookieGame();
        }
        return instance;
    }
}

/*
 * The connect-the-dots counting game: numbered dots are joined in order. One shared instance; its
 * type is count.up.trace2.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class CountUpTrace2Game extends BaseAiEnglishGameGame<CountUpTrace2World, CountUpTrace2Asset> {

    private static CountUpTrace2Game instance;

    public static CountUpTrace2Game getInstance() {
        if (instance == null) {
            instance = new CountUpTrace2Game();
        }
        return instance;
    }

    /** The words of the rounds: the game's arguments (one picture a round). */
    public String[] getRoundNames() {
        return getWords();
    }
}

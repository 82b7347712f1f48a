/*
 * The opposites game: the hippo holds two pictures, a pair of opposites, and the one the hippo
 * names is tapped. One shared instance; its type is antonym.find.hippo.
 */
package com.obmebex.ai.english.game.antonym.find.hippo;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AntonymFindHippoGame extends BaseAiEnglishGameGame<AntonymFindHippoWorld, AntonymFindHippoAsset> {

    private static AntonymFindHippoGame instance;

    public static AntonymFindHippoGame getInstance() {
        if (instance == null) {
            instance = new AntonymFindHippoGame();
        }
        return instance;
    }
}

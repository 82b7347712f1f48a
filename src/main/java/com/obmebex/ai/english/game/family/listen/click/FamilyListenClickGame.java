/*
 * The family listen-and-click game: the cards of the spoken words are tapped as they come. One
 * shared instance; its type is family.listen.click.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class FamilyListenClickGame extends BaseAiEnglishGameGame<FamilyListenClickWorld, FamilyListenClickAsset> {

    private static FamilyListenClickGame instance;

    public static FamilyListenClickGame getInstance() {
        if (instance == null) {
            instance = new FamilyListenClickGame();
        }
        return instance;
    }
}

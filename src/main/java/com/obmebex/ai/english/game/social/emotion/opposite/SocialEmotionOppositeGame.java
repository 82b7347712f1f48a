/*
 * The opposite emotions lesson: an actor shows emotions, then the cards are chosen. One shared
 * instance; its type is social.emotion.opposite.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class SocialEmotionOppositeGame extends BaseAiEnglishGameGame<SocialEmotionOppositeWorld, SocialEmotionOppositeAsset> {

    private static SocialEmotionOppositeGame instance;

    public static SocialEmotionOppositeGame getInstance() {
        if (instance == null) {
            instance = new SocialEmotionOppositeGame();
        }
        return instance;
    }
}

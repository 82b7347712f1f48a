/*
 * Reward game of a lesson: a car race the child drives by tapping. One shared instance; its asset
 * type is ai.reward.racing.
 */
package com.obmebex.ai.english.game.ai.reward.racing;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AiRewardRacingGame extends BaseAiEnglishGameGame<AiRewardRacingWorld, AiRewardRacingAsset> {

    public static final String TYPE = "ai.reward.racing";

    private static AiRewardRacingGame instance;

    public static AiRewardRacingGame getInstance() {
        if (instance == null) {
            instance = new AiRewardRacingGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

/*
 * The homework scene of a lesson: the teacher shows the day's homework question on the blackboard
 * and later its answer. Launched with the category, the day and question or answer. One shared
 * instance; its asset type is ai.scene.homework.
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AiSceneHomeworkGame extends BaseAiEnglishGameGame<AiSceneHomeworkWorld, AiSceneHomeworkAsset> {

    public static final String TYPE = "ai.scene.homework";

    private static AiSceneHomeworkGame instance;

    public static AiSceneHomeworkGame getInstance() {
        if (instance == null) {
            instance = new AiSceneHomeworkGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

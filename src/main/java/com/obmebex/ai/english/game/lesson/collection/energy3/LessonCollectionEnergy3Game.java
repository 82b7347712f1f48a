/*
 * The energy collection scene of a lesson's end: the learnt cards are placed and their energy
 * collected. Launched with the category and the day. One shared instance; its asset type is
 * lesson.collection.energy3.
 */
package com.obmebex.ai.english.game.lesson.collection.energy3;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class LessonCollectionEnergy3Game extends BaseAiEnglishGameGame<LessonCollectionEnergy3World, LessonCollectionEnergy3Asset> {

    public static final String TYPE = "lesson.collection.energy3";

    private static LessonCollectionEnergy3Game instance;

    public static LessonCollectionEnergy3Game getInstance() {
        if (instance == null) {
            instance = new LessonCollectionEnergy3Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

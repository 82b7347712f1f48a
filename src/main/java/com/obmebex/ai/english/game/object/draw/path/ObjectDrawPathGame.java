/*
 * The draw-path game: the learner traces the paths of a picture point by point with a finger, the
 * picture comes alive and its word is spoken. Its argument is the object (its asset table is
 * AssetInfo<Object>, e.g. AssetInfoPancakes). One shared instance; its type is object.draw.path.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectDrawPathGame extends BaseAiEnglishGameGame<ObjectDrawPathWorld, ObjectDrawPathAsset> {

    private static ObjectDrawPathGame instance;

    public static ObjectDrawPathGame getInstance() {
        if (instance == null) {
            instance = new ObjectDrawPathGame();
        }
        return instance;
    }
}

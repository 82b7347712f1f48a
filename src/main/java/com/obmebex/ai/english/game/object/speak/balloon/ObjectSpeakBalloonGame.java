/*
 * The speaking balloon game: balloons carrying words cross the view and burst when their word is
 * spoken. One shared instance, which its balloons read world and asset from.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSpeakBalloonGame extends BaseAiEnglishGameGame<ObjectSpeakBalloonWorld, ObjectSpeakBalloonAsset> {

    private static ObjectSpeakBalloonGame instance;

    public static ObjectSpeakBalloonGame getInstance() {
        if (instance == null) {
            instance = new ObjectSpeakBalloonGame();
        }
        return instance;
    }
}

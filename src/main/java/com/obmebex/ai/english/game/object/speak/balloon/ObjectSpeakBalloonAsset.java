/*
 * The assets of the speaking balloon game: the scene and sounds its base asset loads.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectSpeakBalloonAsset extends BaseAiEnglishGameAsset {

    public ObjectSpeakBalloonAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

/*
 * Lists the effect-sound names the base asset class loads for the house finding game; the world
 * plays them by these names.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectFindHouseAsset extends BaseAiEnglishGameAsset {

    public ObjectFindHouseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        String[] soundNames = {
                "correct",
                "correct2",
                "wrong_s",
                "click",
                "put",
                "object_slide_in",
                "object_slide_out",
        };
        return soundNames;
    }
}

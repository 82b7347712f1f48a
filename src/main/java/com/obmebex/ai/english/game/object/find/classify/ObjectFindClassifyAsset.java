/*
 * Supplies the classify game's assets. It declares no voice sounds and six effect sounds, among
 * them the slide-in and bouncy sounds the world plays by name.
 */
package com.obmebex.ai.english.game.object.find.classify;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectFindClassifyAsset extends BaseAiEnglishGameAsset {

    public ObjectFindClassifyAsset(JadeGame<?,?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[0];
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {"object_slide_in", "object_slide_in2", "click", "correct",
                "wrong_s", "bouncy_sound"};
    }

}

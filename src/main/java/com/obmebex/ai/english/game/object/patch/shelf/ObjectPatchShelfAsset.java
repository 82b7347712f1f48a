/*
 * Lists the sound names the shelf game loads, split into getSoundNames and getEffectSoundNames;
 * these are the names ObjectPatchShelfWorld passes to playSound and getSound, so a name used there
 * must appear in one of the two lists.
 */
package com.obmebex.ai.english.game.object.patch.shelf;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectPatchShelfAsset extends BaseAiEnglishGameAsset {

    public ObjectPatchShelfAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "object_slide_out",
                "bigger_animal",
                "star",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "button_pop_up1",
                "click",
                "correct",
                "wrong_s",
                "object_slide_in",
                "object_slide_in2",
                "puzzle_2",

        };
    }
}

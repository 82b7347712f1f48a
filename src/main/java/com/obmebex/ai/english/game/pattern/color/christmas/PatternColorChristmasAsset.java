/*
 * Lists the sound names this Christmas pattern game loads, split into the two lists the base asset
 * class asks for.
 */
package com.obmebex.ai.english.game.pattern.color.christmas;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class PatternColorChristmasAsset extends BaseAiEnglishGameAsset {

    public PatternColorChristmasAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "kid_jump_112",
                "bell_ding"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        // The world and entity code play these by name: click on pick-up, wrong_s on a rejected
        // drop and correct2 when every gap is filled.
        return new String[]{
                "object_slide_in",
                "object_slide_in2",
                "button_pop_up1",
                "click",
                "correct",
                "wrong_s",
                "correct2"
        };
    }

}

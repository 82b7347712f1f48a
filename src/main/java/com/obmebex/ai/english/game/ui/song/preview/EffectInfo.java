/*
 * Declares three music effects named effect_1, effect_2 and effect_3; the preview world's ending
 * passes these same names to playEffect.
 */
package com.obmebex.ai.english.game.ui.song.preview;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo () {
        data = new JadeEffectInfo[]{new JadeEffectInfo("effect_1", "MUSIC", "", ""),
                new JadeEffectInfo("effect_2", "MUSIC", "", ""),
                new JadeEffectInfo("effect_3", "MUSIC", "", "")};
    }
}

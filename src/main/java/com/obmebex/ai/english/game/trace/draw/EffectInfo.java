/*
 * Declares the single sound effect, shine_4, that the trace draw game plays.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        super();

        data = new JadeEffectInfo[]{
                new JadeEffectInfo("shine_4", "SOUND", "aienglish/sfx/shine_4.mp3", ""),
        };
    }

}

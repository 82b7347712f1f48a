/*
 * Declares the bundle screen's only effect: the bgm entry, played as MUSIC from a shared
 * background track.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        super();
        data = new JadeEffectInfo[] {
                                    new JadeEffectInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_71.mp3", ""),
        };
    }
}

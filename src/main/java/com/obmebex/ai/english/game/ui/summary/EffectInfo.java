/*
 * Lists the summary scene's sound entries: one music entry, the background track bgm_72.mp3,
 * placed in the inherited data array.
 */
package com.obmebex.ai.english.game.ui.summary;

import com.obmebex.gdx.jade.JadeEffectInfo;

/**
 * 音效信息
 *
 */
public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        super();

        data = new JadeEffectInfo[]{
                new JadeEffectInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_72.mp3", "", "", ""),
        };
    }

}

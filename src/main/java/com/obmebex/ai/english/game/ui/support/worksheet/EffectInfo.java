/*
 * Registers one sound, the background music under the key "bgm", which the world starts on resume.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.obmebex.gdx.jade.JadeEffectInfo;

/**
 * 音效信息
 */
public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        data = new JadeEffectInfo[] {
                new JadeEffectInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_88.mp3", "", "", ""),
        };
    }
}

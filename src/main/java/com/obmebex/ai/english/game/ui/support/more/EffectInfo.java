/*
 * Registers the screen's audio: bgm is played shortly after the screen starts, and click_1 is
 * played on every app tile tap.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        this.data = new JadeEffectInfo[]{
                // 背景音
                new JadeEffectInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_72.mp3", "", "", ""),
                // 点击反馈
                new JadeEffectInfo("click_1", "SOUND", "//aienglish/effect/click_1.mp3"),
        };
    }
}

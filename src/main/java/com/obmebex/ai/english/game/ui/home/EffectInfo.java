/*
 * Lists the home screen's sounds by key and type with a description of when each plays.
 * UiHomeWorld calls these by key.
 */
package com.obmebex.ai.english.game.ui.home;

import com.obmebex.gdx.jade.JadeEffectInfo;

/**
 * "游戏主界面"音效资源信息。
 */
public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        // The empty path fields leave those effects without a file in this table. Only "bgm"
        // repeats the music path already listed in AssetInfo.
        data = new JadeEffectInfo[] {
                new JadeEffectInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_73.mp3", ""),
                new JadeEffectInfo("fly", "MUSIC", "", "待机动画，魔法师开始向下飞时播放"),
                new JadeEffectInfo("click_start", "SOUND", "", "点击主界面的播放键"),
                new JadeEffectInfo("click_button", "SOUND", "", "点击主界面的投诉，求助老师，个人中心"),
                new JadeEffectInfo("show_dialog", "SOUND", "", "点击主界面的按钮后提示板掉下来"),
        };
    }
}

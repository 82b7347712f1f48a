/*
 * Lists this screen's sounds: "bgm" plays when the world starts, and the two touch sounds play
 * when an unlocked or a locked song is tapped.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo(){
        super();
        data = new JadeEffectInfo[] {
                new JadeEffectInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_88.mp3", ""),
                new JadeEffectInfo("touch_down_1", "SOUND", "", "点击解锁的儿歌"),
                new JadeEffectInfo("touch_down_2", "SOUND", "", "点击未解锁的儿歌"),
        };
    }
}

/*
 * Declares the lesson screen's sound table: background music and three effects. Each entry gives a
 * key, the MUSIC type, a file path and a note. The show_parental_dialog and come_up entries have
 * an empty file path.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        data = new JadeEffectInfo[] {
                new JadeEffectInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_89.mp3", ""),
                new JadeEffectInfo("show_parental_dialog", "MUSIC", "", "点击购物、阳阳课程后，提示板掉下来"),
                new JadeEffectInfo("come_up", "MUSIC", "", "选课界面出现"),
                new JadeEffectInfo("touch_down_1", "MUSIC", "aienglish/effect/touch_down_1.mp3", "点击选课界面的选项"),
        };
    }

}

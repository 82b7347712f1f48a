/*
 * Declares the dialog's one sound effect, touch_down_1, which is played on every category tap.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.gdx.jade.JadeEffectInfo;

/**
 * 音效描述
 */
public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        super();
        data = new JadeEffectInfo[] {
            new JadeEffectInfo("touch_down_1", "MUSIC", "", "", "", "点击单词卡选章节界面的选项"),
        };
    }

}

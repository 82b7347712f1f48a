/*
 * Names the sound effects and music of the gallery screen; the world plays each one by key with
 * playEffect or playMusic. Only "bgm" has a file path here, and each of the other entries carries
 * just its note.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    public EffectInfo() {
        data = new JadeEffectInfo[]{
                new JadeEffectInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_88.mp3", "", "", ""),
                new JadeEffectInfo("in", "MUSIC", "", "", "", "进场动画，进入画面之后从出现第一本书开始放"),
                new JadeEffectInfo("touch_down_1", "SOUND", "", "", "", "点击解锁选项"),
                new JadeEffectInfo("fall_to_1", "MUSIC", "", "", "", "选项框从上面掉下来"),
                new JadeEffectInfo("close", "SOUND", "", "", "", "点击x号后接上播放"),
                new JadeEffectInfo("touch_down_2", "SOUND", "", "", "", "点击未解锁选项"),
        };
    }
}

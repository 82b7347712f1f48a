/*
 * Defines the two voice lines: the helper speaks "v_locked" when a locked song is tapped, and
 * "v_tutorial" opens the tutorial.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {
    public VoiceInfo() {
        super();

        data = new JadeVoiceInfo[] {
                new JadeVoiceInfo("v_locked", "", "儿歌还没有学过哦，上完课以后再来吧", "", "", ""),
                new JadeVoiceInfo("v_tutorial", "", "我们来学唱 ABC song", "", "", ""),
        };
    }
}

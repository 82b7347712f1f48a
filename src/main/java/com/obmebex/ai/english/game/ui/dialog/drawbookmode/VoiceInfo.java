/*
 * Voice prompts for the three modes, keyed mode_1 to mode_3 and fetched by startMode through
 * asset.getVoice.
 */
package com.obmebex.ai.english.game.ui.dialog.drawbookmode;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

    public VoiceInfo() {
        data = new JadeVoiceInfo[]{
                new JadeVoiceInfo("mode_1", "", "听自己的录音", "", ""),
                new JadeVoiceInfo("mode_2", "", "听阳阳读绘本", "", ""),
                new JadeVoiceInfo("mode_3", "", "再读一遍绘本", "", ""),
        };
    }

}

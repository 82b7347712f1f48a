/*
 * Defines the single voice line "v_1", a spoken prompt that invites the player to scan the QR code
 * and contact support for the worksheet.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.obmebex.gdx.jade.JadeVoiceInfo;

/**
 * 语音信息
 */
public class VoiceInfo extends JadeVoiceInfo {

    public VoiceInfo() {
        data = new JadeVoiceInfo[] {
                new JadeVoiceInfo("v_1", "",
                        "快来扫描二维码，联系客服领取课后练习册吧。", "", "")
        };
    }

}

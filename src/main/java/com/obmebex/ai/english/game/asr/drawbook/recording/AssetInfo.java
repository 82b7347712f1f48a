/*
 * Asset table of the recording drawbook: the book pages come from the launch config of the
 * drawbook game (AsrDrawbookRecordingGame.getLaunchConfigs), so the table has no rows of its own.
 */
package com.obmebex.ai.english.game.asr.drawbook.recording;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "asr.drawbook.recording";

    public AssetInfo() {
        data = new JadeAssetInfo[0];
    }
}

/*
 * Asset table of the recording drawbook: the first page of the book (its picture and its object,
 * the drawbook game's files, as ObjectSpeakDrawbookAsset names them); the book's files come from
 * the launch config of the drawbook game (AsrDrawbookRecordingGame.getLaunchConfigs), and the
 * later pages are loaded page by page.
 */
package com.obmebex.ai.english.game.asr.drawbook.recording;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "asr.drawbook.recording";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("drawbook_scene", "IMAGE", "/object/speak/drawbook/{0}_drawbook{1}_bg1.jpg", "600c", "400c"),
                new JadeAssetInfo("drawbook_object", "SPINE", "/object/speak/drawbook/{0}_drawbook{1}_scene1.skel", "600c", "400c")
        };
    }
}

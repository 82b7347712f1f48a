/*
 * Asset table of the speaking drawbook: the hint shown while the child should speak, the drawbook
 * voice of the speaker and the finishing voice; the pages are listed by ObjectSpeakDrawbookAsset.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.speak.drawbook";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("speak_hint", "SPINE", "/game/spine/shared/function/speak_hint.skel"),
                new JadeAssetInfo("speaker.drawbook", "SOUND", "speaker_drawbook.mp3"),
                new JadeAssetInfo("v_finish", "SOUND", "v_finish.mp3"),
        };
    }
}

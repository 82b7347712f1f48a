/*
 * Asset table of the song listening screen: its background; the song itself is listed by
 * UiSongListenAsset from the song id.
 */
package com.obmebex.ai.english.game.ui.song.listen;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.song.listen";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("song_background", "IMAGE", "background.jpg", "600c", "400c"),
        };
    }
}

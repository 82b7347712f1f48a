/*
 * Asset table of the song preview screen: its background; the song, the dancer and the fonts are
 * listed by UiSongPreviewAsset.
 */
package com.obmebex.ai.english.game.ui.song.preview;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.song.preview";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("song_background", "IMAGE", "background.jpg", "600c", "400c"),
        };
    }
}

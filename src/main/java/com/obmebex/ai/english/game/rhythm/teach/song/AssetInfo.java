/*
 * The asset table of the rhythm teach song game: its type. Its art and sounds are the song's rows
 * that BaseSongAsset adds for the song of the first argument.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "rhythm.teach.song";

    public AssetInfo() {
        data = new JadeAssetInfo[]{};
    }
}

/*
 * Holds a single Spine entry, animation1, built from {0}.skel with the values 600c and 400c.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPollyPutTheKettleOn extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoPollyPutTheKettleOn() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c")
        };
    }
}

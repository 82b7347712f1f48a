/*
 * Supplies one Spine entry with a {0}-based .skel path at 600c, 400c, plus a FILE entry for
 * humpty_dumpty2.png.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHumptyDumpty extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoHumptyDumpty() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c"),
             new JadeAssetInfo("extra_file1", "FILE", "humpty_dumpty2.png", "", "")
        };
    }
}

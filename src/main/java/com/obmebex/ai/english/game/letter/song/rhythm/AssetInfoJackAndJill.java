/*
 * Supplies animation1 from {0}.skel at 600c, 400c, together with a FILE entry named extra_file1
 * for jack_and_jill2.png.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoJackAndJill extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoJackAndJill() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c"),
             new JadeAssetInfo("extra_file1", "FILE", "jack_and_jill2.png", "", "")
        };
    }
}

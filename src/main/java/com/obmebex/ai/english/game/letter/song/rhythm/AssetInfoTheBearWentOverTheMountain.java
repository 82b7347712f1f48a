/*
 * Supplies animation1 from {0}.skel at 600c, 400c and an extra_file1 FILE entry for
 * the_bear_went_over_the_mountain2.png, under the shared rhythm type.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTheBearWentOverTheMountain extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoTheBearWentOverTheMountain() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c"),
             new JadeAssetInfo("extra_file1", "FILE", "the_bear_went_over_the_mountain2.png", "", "")
        };
    }
}

/*
 * Declares just animation1, a Spine entry using {0}.skel and the values 600c and 400c, under the
 * shared rhythm type string.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPussyCatPussyCat extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoPussyCatPussyCat() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c")
        };
    }
}

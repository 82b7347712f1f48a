/*
 * Supplies only animation1, a Spine entry whose path is {0}.skel, with the values 600c and 400c.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoIAmALittleTeapot extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoIAmALittleTeapot() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}.skel", "600c", "400c")
        };
    }
}

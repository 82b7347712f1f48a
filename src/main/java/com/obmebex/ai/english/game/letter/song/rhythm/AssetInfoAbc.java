/*
 * Supplies two Spine entries, animation1 and animation2, whose paths add _1 and _2 to a {0} name
 * and share the values 600c and 400c.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoAbc extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoAbc() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "{0}_1.skel", "600c", "400c"),
             new JadeAssetInfo("animation2", "SPINE", "{0}_2.skel", "600c", "400c")
        };
    }
}

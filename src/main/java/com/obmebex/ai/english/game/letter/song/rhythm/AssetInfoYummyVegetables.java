/*
 * Unlike the other variants, names its Spine file literally rather than through {0}, and gives the
 * values 600 and 400 without the c suffix. It also adds an extra_file1 FILE entry.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoYummyVegetables extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfoYummyVegetables() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("animation1", "SPINE", "yummy_vegetables_song.skel", "600", "400"),
             new JadeAssetInfo("extra_file1", "FILE", "yummy_vegetables_song2.png", "", "")
        };
    }
}

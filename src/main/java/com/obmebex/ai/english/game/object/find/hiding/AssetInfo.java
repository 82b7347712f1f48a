/*
 * Lists the entities of the hide-and-seek scene: the background, the places the objects hide at
 * (behind the bushes, the tree and the rocks) and the board at the bottom, whose three bones carry
 * the found objects and whose letter animations spell them.
 */
package com.obmebex.ai.english.game.object.find.hiding;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.hiding";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("hide0", "POSITION", "", "160c", "330c"),
                new JadeAssetInfo("hide1", "POSITION", "", "420c", "200c"),
                new JadeAssetInfo("hide2", "POSITION", "", "700c", "360c"),
                new JadeAssetInfo("hide3", "POSITION", "", "980c", "220c"),
                new JadeAssetInfo("hide4", "POSITION", "", "300c", "480c"),
                new JadeAssetInfo("hide5", "POSITION", "", "860c", "480c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "600c", "725c"),
                new JadeAssetInfo("sound_correct_all", "SOUND", "/effect/sound_correct_all.mp3", "", "")
        };
    }
}

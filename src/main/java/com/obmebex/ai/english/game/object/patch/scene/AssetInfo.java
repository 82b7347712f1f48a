/*
 * Asset table of the scene patching game: the scene with its six gaps (target_1 to target_6, three
 * to a round), the board below with the three places the pictures of a round lie on, and the
 * gap's look.
 */
package com.obmebex.ai.english.game.object.patch.scene;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.patch.scene";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "690c"),
                new JadeAssetInfo("target_1", "POSITION", "", "250c", "180c"),
                new JadeAssetInfo("target_2", "POSITION", "", "600c", "250c"),
                new JadeAssetInfo("target_3", "POSITION", "", "950c", "180c"),
                new JadeAssetInfo("target_4", "POSITION", "", "250c", "420c"),
                new JadeAssetInfo("target_5", "POSITION", "", "600c", "460c"),
                new JadeAssetInfo("target_6", "POSITION", "", "950c", "420c"),
                new JadeAssetInfo("place_1", "POSITION", "", "360c", "690c"),
                new JadeAssetInfo("place_2", "POSITION", "", "600c", "690c"),
                new JadeAssetInfo("place_3", "POSITION", "", "840c", "690c"),
                new JadeAssetInfo("gap", "IMAGE", "static.txt/gap"),
        };
    }
}

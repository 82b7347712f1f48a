/*
 * The asset table of the listen-and-click game: the parent's box on the left (its back box_left1,
 * its front box_left2 and the light over it), the child's on the right, and the five places in the
 * middle where the items come (pos1 to pos5).
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "family.listen.click";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("box_left1", "IMAGE", "", "40", "240"),
                new JadeAssetInfo("box_left2", "IMAGE", "", "40", "240"),
                new JadeAssetInfo("lighting_left", "SPINE", "lighting.skel", "135c", "400c"),
                new JadeAssetInfo("box_right1", "IMAGE", "", "970", "240"),
                new JadeAssetInfo("box_right2", "IMAGE", "", "970", "240"),
                new JadeAssetInfo("lighting_right", "SPINE", "lighting.skel", "1065c", "400c"),
                new JadeAssetInfo("pos1", "POSITION", "", "430c", "220c"),
                new JadeAssetInfo("pos2", "POSITION", "", "770c", "220c"),
                new JadeAssetInfo("pos3", "POSITION", "", "600c", "400c"),
                new JadeAssetInfo("pos4", "POSITION", "", "430c", "580c"),
                new JadeAssetInfo("pos5", "POSITION", "", "770c", "580c")
        };
    }
}

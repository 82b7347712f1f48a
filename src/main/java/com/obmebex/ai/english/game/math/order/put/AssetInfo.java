/*
 * The asset table of the math.order.put game: the scene with its cloud and grass, the six places
 * of the row (shadow_position0 to 5, where the shadows go), the three places the loose bubbles
 * start from (extra_position0 to 2), and the bubble and shadow skeletons.
 */
package com.obmebex.ai.english.game.math.order.put;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.order.put";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("cloud", "SPINE", "cloud.skel", "600c", "150c"),
                new JadeAssetInfo("grass_1", "SPINE", "grass.skel", "600c", "700c"),
                new JadeAssetInfo("grass_2", "SPINE", "grass.skel", "600c", "760c"),
                new JadeAssetInfo("shadow_position0", "POSITION", "", "150c", "420c"),
                new JadeAssetInfo("shadow_position1", "POSITION", "", "330c", "420c"),
                new JadeAssetInfo("shadow_position2", "POSITION", "", "510c", "420c"),
                new JadeAssetInfo("shadow_position3", "POSITION", "", "690c", "420c"),
                new JadeAssetInfo("shadow_position4", "POSITION", "", "870c", "420c"),
                new JadeAssetInfo("shadow_position5", "POSITION", "", "1050c", "420c"),
                new JadeAssetInfo("extra_position0", "POSITION", "", "300c", "720c"),
                new JadeAssetInfo("extra_position1", "POSITION", "", "600c", "720c"),
                new JadeAssetInfo("extra_position2", "POSITION", "", "900c", "720c"),
                new JadeAssetInfo("bubble", "SPINE", "bubble.skel", "", ""),
                new JadeAssetInfo("shadow", "SPINE", "shadow.skel", "", ""),
        };
    }
}

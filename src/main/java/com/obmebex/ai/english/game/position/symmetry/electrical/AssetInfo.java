/*
 * The asset table of the symmetry circuit: the board ("electrical", its slots "left" and "right"
 * take the halves of the level's picture, "egg" splits its draw order around the companion), the
 * light over the finished circuit, and the marker places the world reads: the first dot of the grid
 * and the step between dots (point_init, point_size), the corner and size of the area the drag line
 * may reach (boundary_init, boundary_size).
 */
package com.obmebex.ai.english.game.position.symmetry.electrical;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "position.symmetry.electrical";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("electrical", "SPINE", "electrical.skel", "600c", "400c"),
                new JadeAssetInfo("light", "SPINE", "light.skel"),
                new JadeAssetInfo("point_init", "POSITION", "", "600", "120"),
                new JadeAssetInfo("point_size", "POSITION", "", "60", "60"),
                new JadeAssetInfo("boundary_init", "POSITION", "", "60", "60"),
                new JadeAssetInfo("boundary_size", "POSITION", "", "1080", "680")
        };
    }
}

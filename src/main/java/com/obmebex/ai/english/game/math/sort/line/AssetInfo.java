/*
 * The asset table of the math.sort.line game: the scene, the transition, the six bases in a row
 * (base0 to base5, from left to right) and the two light skeletons each base gets.
 */
package com.obmebex.ai.english.game.math.sort.line;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.sort.line";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("transition", "SPINE", "transition.skel", "600c", "400c"),
                new JadeAssetInfo("base0", "IMAGE", "static.txt/base", "150c", "620c"),
                new JadeAssetInfo("base1", "IMAGE", "static.txt/base", "330c", "620c"),
                new JadeAssetInfo("base2", "IMAGE", "static.txt/base", "510c", "620c"),
                new JadeAssetInfo("base3", "IMAGE", "static.txt/base", "690c", "620c"),
                new JadeAssetInfo("base4", "IMAGE", "static.txt/base", "870c", "620c"),
                new JadeAssetInfo("base5", "IMAGE", "static.txt/base", "1050c", "620c"),
                new JadeAssetInfo("light_back", "SPINE", "light_back.skel", "", ""),
                new JadeAssetInfo("light_front", "SPINE", "light_front.skel", "", ""),
        };
    }
}

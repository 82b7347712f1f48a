/*
 * The asset table of the clothes design game: the scene and the entrance that opens on the pieces
 * (bones att1-att3 are where the pieces wait), the child who calls and wears the clothes (a slot
 * object_<group>_<part> per part of each group), the phone, and the atlas of the pieces
 * (select_<group>_<variant>) and of the parts they put on the child (object_<group>_<variant>_<part>).
 */
package com.obmebex.ai.english.game.design.diy.cloth;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "design.diy.cloth";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("actor", "SPINE", "actor.skel", "760", "180"),
                new JadeAssetInfo("scene_phone", "SPINE", "phone.skel", "420", "120"),
                new JadeAssetInfo("object_atlas", "ATLAS", "object.txt")
        };
    }
}

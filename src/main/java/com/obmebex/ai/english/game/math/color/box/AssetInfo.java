/*
 * Declares the asset table for the "math.color.box" game type: a background image and desk
 * animation, three image slots for the objects, three named positions for the boxes, the box and
 * transition Spine animations, and a star effect. The world looks up the object and position
 * entries by the names listed here.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Type key that identifies this asset set as the "math.color.box" game.
     */
    public static String TYPE = "math.color.box";

    public AssetInfo() {
        super();

        // The names here must match the world's lookups: init builds the keys "object" + (i + 1)
        // and "box_pos" + (i + 1) for i from 0 to 2.
        data = new JadeAssetInfo[] {
                /* 背景	*/
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_desk", "SPINE", "scene_desk.skel", "600c", "400c"),
                /* 物体	*/
                new JadeAssetInfo("object1", "IMAGE", "", "", ""),
                new JadeAssetInfo("object2", "IMAGE", "", "", ""),
                new JadeAssetInfo("object3", "IMAGE", "", "", ""),
                /* 容器位置 */
                new JadeAssetInfo("box_pos1", "POSITION", "", "221.0c", "239.0c"),
                new JadeAssetInfo("box_pos2", "POSITION", "", "600.0c", "239.0c"),
                new JadeAssetInfo("box_pos3", "POSITION", "", "979.0c", "239.0c"),

                new JadeAssetInfo("box", "SPINE", "scene_box.skel","", ""),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),

                new JadeAssetInfo("vfx_star", "SPINE", "/spine/star.skel", "", "")


        };
    }
}

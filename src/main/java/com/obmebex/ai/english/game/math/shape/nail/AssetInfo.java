/*
 * The asset table of the math.shape.nail game: the scene and its transition, the lion, the fence
 * with a box for each shape (bb1 to bb3) and the box to tap for a new fence (bb_get_new), the
 * tool and its place, the tool's run along the fence, the dialog that shows the shape asked;
 * the names of the shapes (in fence order), their pictures, the music and the match sound.
 */
package com.obmebex.ai.english.game.math.shape.nail;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.shape.nail";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("scene_lion", "SPINE", "lion.skel", "1050c", "560c"),
                new JadeAssetInfo("scene_fence", "SPINE", "fence.skel", "560c", "330c"),
                new JadeAssetInfo("scene_tool", "SPINE", "tool_run.skel", "560c", "330c"),
                new JadeAssetInfo("tool", "SPINE", "tool.skel", "150c", "650c"),
                new JadeAssetInfo("create_drag_1", "POSITION", "", "70", "570"),
                new JadeAssetInfo("dialog", "SPINE", "dialog.skel", "1000c", "150c"),
                new JadeAssetInfo("shape_name1", "VALUE", "circle", "", ""),
                new JadeAssetInfo("shape_name2", "VALUE", "square", "", ""),
                new JadeAssetInfo("shape_name3", "VALUE", "triangle", "", ""),
                new JadeAssetInfo("shape1", "IMAGE", "static.txt/shape1", "", ""),
                new JadeAssetInfo("shape2", "IMAGE", "static.txt/shape2", "", ""),
                new JadeAssetInfo("shape3", "IMAGE", "static.txt/shape3", "", ""),
                new JadeAssetInfo("wood_grass", "MUSIC", "wood_grass.mp3", "", ""),
                new JadeAssetInfo("match_sound", "SOUND", "match_sound.mp3", "", ""),
        };
    }
}

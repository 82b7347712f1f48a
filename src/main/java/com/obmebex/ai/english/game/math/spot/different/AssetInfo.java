/*
 * The asset table of the math.spot.different game: the boy's and the girl's scene, the
 * transition, the light that shows the found item, the frames (small, middle, big, each with its
 * back), and the items: eight plain ones (wrongN), and per round the different one
 * (special_right_N, a skeleton) and the one it differs from (special_wrong_N).
 */
package com.obmebex.ai.english.game.math.spot.different;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.spot.different";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>(Arrays.asList(
                new JadeAssetInfo("scene_boy", "IMAGE", "scene_boy.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_girl", "IMAGE", "scene_girl.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("lighting", "SPINE", "lighting.skel", "600c", "400c"),
                new JadeAssetInfo("frame_back_small", "IMAGE", "frame.txt/frame_back_small", "600c", "400c"),
                new JadeAssetInfo("frame_small", "IMAGE", "frame.txt/frame_small", "600c", "400c"),
                new JadeAssetInfo("frame_back_mid", "IMAGE", "frame.txt/frame_back_mid", "600c", "400c"),
                new JadeAssetInfo("frame_mid", "IMAGE", "frame.txt/frame_mid", "600c", "400c"),
                new JadeAssetInfo("frame_back_big", "IMAGE", "frame.txt/frame_back_big", "600c", "400c"),
                new JadeAssetInfo("frame_big", "IMAGE", "frame.txt/frame_big", "600c", "400c")));
        // The items on a grid around the middle of the scene
        for (int i = 1; i <= 8; i++) {
            rows.add(new JadeAssetInfo("wrong" + i, "IMAGE", "item.txt/wrong", 330 + (i - 1) % 4 * 180 + "c",
                    (i <= 4 ? 220 : 580) + "c"));
        }
        for (int i = 1; i <= 3; i++) {
            rows.add(new JadeAssetInfo("special_right_" + i, "SPINE", "special_right.skel", 420 + (i - 1) * 180 + "c", "400c"));
            rows.add(new JadeAssetInfo("special_wrong_" + i, "IMAGE", "item.txt/special_wrong", 420 + (i - 1) * 180 + "c", "400c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

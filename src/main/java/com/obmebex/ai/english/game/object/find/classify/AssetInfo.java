/*
 * Lists the entities of the sorting scene: the two boxes (their animations, the drop areas and
 * the pictures of the box hints), the twelve board places, the scene transition and the cheering.
 */
package com.obmebex.ai.english.game.object.find.classify;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.classify";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        // box2 stands on the left over the drop area box_a, box1 on the right over box_b
        rows.add(new JadeAssetInfo("box2", "SPINE", "box2.skel", "250c", "640c"));
        rows.add(new JadeAssetInfo("box1", "SPINE", "box1.skel", "950c", "640c"));
        rows.add(new JadeAssetInfo("box_a", "IMAGE", "static.txt/box", "250c", "640c"));
        rows.add(new JadeAssetInfo("box_b", "IMAGE", "static.txt/box", "950c", "640c"));
        rows.add(new JadeAssetInfo("box_hint_a", "IMAGE", "static.txt/box_hint_a"));
        rows.add(new JadeAssetInfo("box_hint_b", "IMAGE", "static.txt/box_hint_b"));
        for (int i = 0; i < 12; i++) {
            rows.add(new JadeAssetInfo("paper" + i, "POSITION", "", (150 + 180 * (i % 6)) + "c", (150 + 170 * (i / 6)) + "c"));
        }
        rows.add(new JadeAssetInfo("cheering", "MUSIC", "cheering.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

/*
 * Lists the entities of the crane scene: the yard, the truck with its three places in the bed
 * (load_a...), the crane's parts (body, arm, the rope between arm and claw, the claw open and shut,
 * the wheel's frames), the stand under each object and the three places on the ground (object_a...:
 * the world centres an object's picture on its place, at (200|430|660, 560)).
 */
package com.obmebex.ai.english.game.object.find.crane;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.crane";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("truck", "IMAGE", "static.txt/truck", "1040c", "560c"));
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("load_" + (char) ('a' + i), "POSITION", "", (960 + 80 * i) + "", "430"));
            rows.add(new JadeAssetInfo("object_" + (char) ('a' + i), "POSITION", "", (200 + 230 * i) + "", "560"));
        }
        rows.add(new JadeAssetInfo("crane_arm", "IMAGE", "static.txt/arm", "60", "60"));
        rows.add(new JadeAssetInfo("crane_body", "IMAGE", "static.txt/body", "60", "20"));
        rows.add(new JadeAssetInfo("rope", "IMAGE", "static.txt/rope", "90", "100"));
        rows.add(new JadeAssetInfo("crane_claw", "LIST", "static.txt/claw", "60", "191"));
        rows.add(new JadeAssetInfo("crane_wheel", "LIST", "static.txt/wheel", "60", "0"));
        rows.add(new JadeAssetInfo("stand", "IMAGE", "static.txt/stand"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

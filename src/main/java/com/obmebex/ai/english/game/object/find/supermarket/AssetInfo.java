/*
 * Lists the entities of the supermarket scene: the wall and the floor that scroll, the places of
 * the back shelves and their light, of the front shelves and of the items on them, yangyang with
 * the trolley (its bone and bounding box "bb" take the items), the places the found items settle
 * at in the trolley, the board with the places of the question marks; and, unplaced, the pictures
 * and skeletons the world makes its entities from.
 */
package com.obmebex.ai.english.game.object.find.supermarket;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.supermarket";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("bg_wall", "IMAGE", "static.txt/bg_wall", "600c", "250c"));
        rows.add(new JadeAssetInfo("bg_floor", "IMAGE", "static.txt/bg_floor", "600c", "650c"));
        rows.add(new JadeAssetInfo("light", "IMAGE", "static.txt/light", "600c", "40c"));
        for (int i = 0; i < 5; i++) {
            char letter = (char) ('a' + i);
            rows.add(new JadeAssetInfo("bg_shelf_" + letter, "IMAGE", "static.txt/bg_shelf_" + letter, (150 + 295 * i) + "c", "330c"));
            rows.add(new JadeAssetInfo("settle" + i, "POSITION", "", (190 + 40 * i) + "c", "560c"));
            rows.add(new JadeAssetInfo("icon" + i, "POSITION", "", (760 + 95 * i) + "c", "70c"));
        }
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("fg_shelf" + i, "IMAGE", "static.txt/fg_shelf", (250 + 490 * i) + "c", "560c"));
        }
        for (int i = 0; i < 11; i++) {
            rows.add(new JadeAssetInfo("item" + i, "POSITION", "", (100 + 134 * i) + "c", "470c"));
        }
        rows.add(new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "260c", "620c"));
        rows.add(new JadeAssetInfo("board", "IMAGE", "static.txt/board", "950c", "70c"));
        rows.add(new JadeAssetInfo("interrogation", "IMAGE", "static.txt/interrogation"));
        rows.add(new JadeAssetInfo("fg_shelf", "IMAGE", "static.txt/fg_shelf"));
        for (int i = 0; i <= 7; i++) {
            rows.add(new JadeAssetInfo("box" + i, "SPINE", "box" + i + ".skel"));
        }
        rows.add(new JadeAssetInfo("red_line", "SPINE", "red_line.skel"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

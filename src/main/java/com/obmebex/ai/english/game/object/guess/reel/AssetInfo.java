/*
 * Lists the entities of the reel scene: the book it is drawn on, the reel (its slots attachment1
 * to attachment6 show the toys), the three bags (back and front, the front's "attachment" slot
 * shows the hint of its word) and the six places of the toys.
 */
package com.obmebex.ai.english.game.object.guess.reel;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.reel";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("bg_book", "IMAGE", "static.txt/book", "600c", "400c"));
        rows.add(new JadeAssetInfo("reel", "SPINE", "reel.skel", "600c", "170c"));
        for (int i = 1; i <= 3; i++) {
            String x = (300 * i) + "c";
            rows.add(new JadeAssetInfo("bag" + i + "_back", "SPINE", "bag_back.skel", x, "330c"));
            rows.add(new JadeAssetInfo("bag" + i + "_front", "SPINE", "bag_front.skel", x, "330c"));
        }
        for (int i = 0; i < 6; i++) {
            rows.add(new JadeAssetInfo("object_" + (char) ('a' + i), "POSITION", "", (150 + 180 * i) + "c", "620c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

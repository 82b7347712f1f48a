/*
 * Lists the entities of the packing table: the room, the scene transition, the box (its att_item
 * slot takes the item), the bow, the hand that brings the box and carries the gift away, the four
 * wrapping papers and ribbons, the drop place and the six places of the items.
 */
package com.obmebex.ai.english.game.object.select.packing;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.packing";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "transition.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("box", "SPINE", "box.skel", "600c", "460c"));
        rows.add(new JadeAssetInfo("box_bow", "SPINE", "bow.skel", "600c", "540c"));
        rows.add(new JadeAssetInfo("hand", "SPINE", "hand.skel", "600c", "560c"));
        rows.add(new JadeAssetInfo("position_drop", "POSITION", "", "600c", "460c"));
        for (int i = 0; i < 4; i++) {
            char letter = (char) ('a' + i);
            rows.add(new JadeAssetInfo("paper_" + letter, "IMAGE", "static.txt/paper" + (i + 1), (240 * i + 240) + "c", "140c"));
            rows.add(new JadeAssetInfo("ribbon_" + letter, "IMAGE", "static.txt/ribbon" + (i + 1), (240 * i + 240) + "c", "140c"));
        }
        for (int i = 0; i < 6; i++) {
            rows.add(new JadeAssetInfo("select_" + (char) ('a' + i), "POSITION", "", (180 * i + 150) + "c", "140c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

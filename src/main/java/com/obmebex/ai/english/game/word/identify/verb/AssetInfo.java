/*
 * The verb game's stage: the background whose animation brings the eight doors in (its events
 * door_1 to door_8 name the door to show), the doors (door_0 to door_7: appear, open with
 * effect_1, whose event lets the characters out, close with effect_2) and the places the
 * characters stand at (position_a to position_h).
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.identify.verb";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("bg_animation", "SPINE", "bg.skel", "600c", "400c"));
        for (int i = 0; i < 8; i++) {
            String x = (150 + 300 * (i % 4)) + "c";
            String y = (i < 4 ? 250 : 560) + "c";
            rows.add(new JadeAssetInfo("door_" + i, "SPINE", "door.skel", x, y));
            rows.add(new JadeAssetInfo("position_" + (char) ('a' + i), "POSITION", "", x, y));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

/*
 * Lists the entities of the house scene: the board with its five words and check marks, the six
 * objects (and how far each is turned), and the background pieces that become decorations.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.house";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("board", "IMAGE", "static.txt/board", "1000c", "400c"));
        for (int i = 0; i < 5; i++) {
            String y = (160 + 120 * i) + "c";
            rows.add(new JadeAssetInfo("display_word" + i, "IMAGE", "static.txt/display_word" + i, "1000c", y));
            rows.add(new JadeAssetInfo("check" + i, "IMAGE", "static.txt/check", "1120c", y));
        }
        String[][] places = {{"150c", "200c"}, {"400c", "200c"}, {"650c", "200c"},
                {"150c", "500c"}, {"400c", "500c"}, {"650c", "500c"}};
        for (int i = 0; i < 6; i++) {
            rows.add(new JadeAssetInfo("object" + i, "IMAGE", "static.txt/object" + i, places[i][0], places[i][1]));
            rows.add(new JadeAssetInfo("object_rotate_" + (char) ('a' + i), "VALUE", String.valueOf(5 * (i % 3) - 5)));
        }
        rows.add(new JadeAssetInfo("bg_0", "IMAGE", "static.txt/bg_0", "100c", "720c"));
        rows.add(new JadeAssetInfo("bg_1", "IMAGE", "static.txt/bg_1", "700c", "720c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

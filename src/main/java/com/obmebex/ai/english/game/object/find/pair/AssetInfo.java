/*
 * Lists the entities of the pair scene: the board, the line behind it, the curtain and the star,
 * the six dark picture slots with their light places, and the six places the objects start at.
 */
package com.obmebex.ai.english.game.object.find.pair;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.pair";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "290c"));
        rows.add(new JadeAssetInfo("line", "IMAGE", "static.txt/line", "600c", "520c"));
        rows.add(new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "60c"));
        rows.add(new JadeAssetInfo("star", "SPINE", "star.skel", "1100c", "80c"));
        rows.add(new JadeAssetInfo("scene", "POSITION", "", "600c", "400c"));
        for (int i = 0; i < 6; i++) {
            String x = (150 + 180 * i) + "c";
            rows.add(new JadeAssetInfo("display_dark" + i, "IMAGE", "static.txt/display_dark", x, "290c"));
            rows.add(new JadeAssetInfo("display_light" + i, "IMAGE", "static.txt/display_light", x, "290c"));
            rows.add(new JadeAssetInfo("select" + i, "IMAGE", "static.txt/select", x, "640c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

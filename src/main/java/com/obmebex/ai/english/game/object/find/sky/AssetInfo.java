/*
 * Lists the entities of the sky scene: the sky, the board with two rows of three shadows (a page
 * of cards each) and the places their displays show at, the six cards below the board, and the
 * place of the scene that speech recognition points at.
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.sky";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("board", "IMAGE", "static.txt/board", "800c", "380c"));
        rows.add(new JadeAssetInfo("scene", "POSITION", "", "600c", "400c"));
        for (int i = 0; i < 6; i++) {
            String letter = String.valueOf((char) ('a' + i));
            String x = (620 + 180 * (i % 3)) + "c";
            String y = (i < 3 ? 230 : 420) + "c";
            rows.add(new JadeAssetInfo("shadow_" + letter, "IMAGE", "static.txt/shadow_" + letter, x, y));
            rows.add(new JadeAssetInfo("display_" + letter, "POSITION", "", x, y));
            rows.add(new JadeAssetInfo("select_" + letter, "IMAGE", "static.txt/select_" + letter, x, "680c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

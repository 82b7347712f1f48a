/*
 * The table of the "math.calculate.basket" game: the scene transition, the actor holding the things
 * (bones att1 to att5), the basket they are dragged into (bones att1 to att5), the thing, the
 * number, minus and equals pictures of the sum, and the five places the sum is written on.
 */
package com.obmebex.ai.english.game.math.calculate.basket;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.calculate.basket";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("actor", "SPINE", "actor.skel", "300c", "300c"));
        rows.add(new JadeAssetInfo("container", "SPINE", "container.skel", "850c", "350c"));
        rows.add(new JadeAssetInfo("object", "IMAGE", "object.png", "", ""));
        rows.add(new JadeAssetInfo("sub", "IMAGE", "sub.png", "", ""));
        rows.add(new JadeAssetInfo("equal", "IMAGE", "equal.png", "", ""));
        for (int i = 1; i <= 9; i++) {
            rows.add(new JadeAssetInfo(String.valueOf(i), "IMAGE", i + ".png", "", ""));
        }
        for (int i = 1; i <= 5; i++) {
            rows.add(new JadeAssetInfo("position_" + i, "POSITION", "", String.valueOf(300 + 150 * i) + "c", "150c"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

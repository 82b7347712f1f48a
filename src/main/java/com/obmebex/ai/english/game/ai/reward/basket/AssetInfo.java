/*
 * The basket reward's table: the scene, the panel of the coins won, the cart (its wheels are the
 * bones bone10 and bone11) on the ground, the coins lying along its way, and the cart's sounds.
 */
package com.obmebex.ai.english.game.ai.reward.basket;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ai.reward.basket";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene", "IMAGE", "", "600c", "400c"));
        rows.add(new JadeAssetInfo("hud", "IMAGE", "", "600c", "100c"));
        rows.add(new JadeAssetInfo("basket", "SPINE", "basket.skel", "600c", "620c"));
        int[] coinX = {180, 340, 860, 1020};
        for (int i = 0; i < coinX.length; i++) {
            rows.add(new JadeAssetInfo("coin_" + (i + 1), "IMAGE", "static.txt/coin", coinX[i] + "c", "620c"));
        }
        rows.add(new JadeAssetInfo("engine", "MUSIC", "engine.mp3"));
        rows.add(new JadeAssetInfo("wheel", "MUSIC", "wheel.mp3"));
        rows.add(new JadeAssetInfo("coin_basket", "SOUND", "coin_basket.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

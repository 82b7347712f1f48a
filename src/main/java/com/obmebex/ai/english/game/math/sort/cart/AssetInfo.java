/*
 * The asset table of the math.sort.cart game: the scene, the carpet the items lie on, the two
 * carts (car_a takes the first category, car_b the second), the fireworks of the end, and the
 * places of the twelve items (two rows of six on the carpet, each the middle of an item's picture,
 * where the game centres it). The carts' bodies and sensors are in physics.xml,
 * the items' bodies in <category>.xml.
 */
package com.obmebex.ai.english.game.math.sort.cart;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.sort.cart";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>(Arrays.asList(
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("carpet", "SPINE", "carpet.skel", "600c", "200c"),
                new JadeAssetInfo("car_a", "SPINE", "car.skel", "300c", "660c"),
                new JadeAssetInfo("car_b", "SPINE", "car.skel", "900c", "660c"),
                new JadeAssetInfo("fireworks", "SPINE", "fireworks.skel", "600c", "300c")));
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 6; column++) {
                rows.add(new JadeAssetInfo("object_pos" + (row * 6 + column + 1), "POSITION", "",
                        String.valueOf(200 + column * 160), String.valueOf(135 + row * 130)));
            }
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

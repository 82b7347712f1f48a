/*
 * The table of the "math.calculate.house" game: the scene, the house (its doors, curtain and the
 * bones the characters walk through) with its extra effect, the two roads, the characters at their
 * places in the house, the five places of the spoken sum and the pictures of its numbers and signs.
 */
package com.obmebex.ai.english.game.math.calculate.house;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Rows have the shape key, kind, source, x, y. The nine characters object1 to object9 all load
 * object.skel. Five stand in a line at y 330c (x 420c to 780c, 90 apart) and four at y 450c (x
 * 420c to 690c), so the second line has no place under 780c.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The table's type name. It is public static but not final, so it can be reassigned.
     */
    public static String TYPE = "math.calculate.house";

    /**
     * Lists the assets in the data array and loads none of them.
     */
    public AssetInfo() {
        // The five sum places are 100 apart, from 400c to 800c, all at y 680c. Every number and
        // sign picture is a region of number.txt keyed by its own text (0 to 9, add, sub, equal).
        // Both roads use road.png, one at x 150c and one at x 1050c.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_house", "SPINE", "scene_house.skel", "600c", "400c"),
                new JadeAssetInfo("house_extra", "SPINE", "house_extra.skel", "600c", "400c"),
                new JadeAssetInfo("left_road", "IMAGE", "road.png", "150c", "120c"),
                new JadeAssetInfo("right_road", "IMAGE", "road.png", "1050c", "120c"),
                new JadeAssetInfo("object1", "SPINE", "object.skel", "420c", "330c"),
                new JadeAssetInfo("object2", "SPINE", "object.skel", "510c", "330c"),
                new JadeAssetInfo("object3", "SPINE", "object.skel", "600c", "330c"),
                new JadeAssetInfo("object4", "SPINE", "object.skel", "690c", "330c"),
                new JadeAssetInfo("object5", "SPINE", "object.skel", "780c", "330c"),
                new JadeAssetInfo("object6", "SPINE", "object.skel", "420c", "450c"),
                new JadeAssetInfo("object7", "SPINE", "object.skel", "510c", "450c"),
                new JadeAssetInfo("object8", "SPINE", "object.skel", "600c", "450c"),
                new JadeAssetInfo("object9", "SPINE", "object.skel", "690c", "450c"),
                new JadeAssetInfo("position_1", "POSITION", "", "400c", "680c"),
                new JadeAssetInfo("position_2", "POSITION", "", "500c", "680c"),
                new JadeAssetInfo("position_3", "POSITION", "", "600c", "680c"),
                new JadeAssetInfo("position_4", "POSITION", "", "700c", "680c"),
                new JadeAssetInfo("position_5", "POSITION", "", "800c", "680c"),
                new JadeAssetInfo("0", "IMAGE", "number.txt/0", "", ""),
                new JadeAssetInfo("1", "IMAGE", "number.txt/1", "", ""),
                new JadeAssetInfo("2", "IMAGE", "number.txt/2", "", ""),
                new JadeAssetInfo("3", "IMAGE", "number.txt/3", "", ""),
                new JadeAssetInfo("4", "IMAGE", "number.txt/4", "", ""),
                new JadeAssetInfo("5", "IMAGE", "number.txt/5", "", ""),
                new JadeAssetInfo("6", "IMAGE", "number.txt/6", "", ""),
                new JadeAssetInfo("7", "IMAGE", "number.txt/7", "", ""),
                new JadeAssetInfo("8", "IMAGE", "number.txt/8", "", ""),
                new JadeAssetInfo("9", "IMAGE", "number.txt/9", "", ""),
                new JadeAssetInfo("add", "IMAGE", "number.txt/add", "", ""),
                new JadeAssetInfo("sub", "IMAGE", "number.txt/sub", "", ""),
                new JadeAssetInfo("equal", "IMAGE", "number.txt/equal", "", ""),
        };
    }
}

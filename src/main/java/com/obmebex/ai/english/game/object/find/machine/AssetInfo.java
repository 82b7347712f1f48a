/*
 * Lists the entities of the machine game: the machine (bone25 the place a bottle settles in, the
 * flower slots where the word's model is shown and dropped), the two halves of the car the models
 * fall into, the desk, the bottle that is dragged into the machine (its "att" slot takes the
 * paper), and the paper the model is printed on.
 */
package com.obmebex.ai.english.game.object.find.machine;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.machine";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("machine", "SPINE", "machine.skel", "450c", "330c"),
                new JadeAssetInfo("car_back", "SPINE", "car_back.skel", "450c", "700c"),
                new JadeAssetInfo("car_front", "SPINE", "car_front.skel", "450c", "720c"),
                new JadeAssetInfo("desk", "IMAGE", "static.txt/desk", "1000c", "560c"),
                new JadeAssetInfo("bottle", "SPINE", "bottle.skel", "1000c", "440c"),
                new JadeAssetInfo("paper", "IMAGE", "static.txt/paper"),
        };
    }
}

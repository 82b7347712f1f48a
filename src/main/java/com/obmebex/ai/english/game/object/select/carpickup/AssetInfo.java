/*
 * Lists the entities of the car pickup street: the scene transition (under the rest), the
 * scenery and the road (scene_part*, scene_road_*), the truck (object1-3 the bones its loads ride
 * on, truck_1 the box a vehicle is dropped in), the four vehicles that drive in (their att slot
 * shows the round's picture), the police car, the magnet (object the bone a lifted vehicle hangs
 * from, bb_magnet its box), the hand, and the point the magnet's drop is measured from
 * (truck_offset). The pictures of each round (a_, b_, c_; region 1 the word's) come from the
 * word's atlas ("{0}" is the game's word).
 */
package com.obmebex.ai.english.game.object.select.carpickup;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.carpickup";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_part1", "IMAGE", "static.txt/sky", "600c", "250c"));
        rows.add(new JadeAssetInfo("scene_part2", "IMAGE", "static.txt/houses", "600c", "420c"));
        rows.add(new JadeAssetInfo("scene_road_1", "IMAGE", "static.txt/road", "600c", "690c"));
        rows.add(new JadeAssetInfo("scene_road_2", "IMAGE", "static.txt/road", "1800c", "690c"));
        rows.add(new JadeAssetInfo("truck", "SPINE", "truck.skel", "1020c", "560c"));
        // The vehicles wait in a row on the street left of the truck (x 0-815), where the line-up
        // drives them in from the left edge; the first one shows the word's picture
        String[] vehicleX = {"610c", "405c", "815c", "200c"};
        for (int i = 0; i < vehicleX.length; i++) {
            rows.add(new JadeAssetInfo("vehicle_" + (i + 1), "SPINE", "vehicle.skel", vehicleX[i], "640c"));
        }
        // The police car drives in from the left edge to its place; the magnet and the hand stand
        // in the view the camera pans to with the truck (truck_offset), the magnet over the bone
        // that the truck's load rides on there
        rows.add(new JadeAssetInfo("police_car", "SPINE", "police_car.skel", "300c", "640c"));
        rows.add(new JadeAssetInfo("magnet", "SPINE", "magnet.skel", "1550c", "120c"));
        rows.add(new JadeAssetInfo("hand", "SPINE", "hand.skel", "1200c", "300c"));
        rows.add(new JadeAssetInfo("truck_offset", "POSITION", "", "600", "0"));
        for (String round : new String[]{"a_", "b_", "c_"}) {
            for (int i = 1; i <= vehicleX.length; i++) {
                rows.add(new JadeAssetInfo(round + "vehicle_region_" + i, "IMAGE", "{0}.txt/" + round + "vehicle_region_" + i));
            }
            rows.add(new JadeAssetInfo(round + "vehicle_height_1", "VALUE", "60"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

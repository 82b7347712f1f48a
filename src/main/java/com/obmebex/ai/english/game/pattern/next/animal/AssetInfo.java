/*
 * Asset table of the next-animal pattern game under the key pattern.next.animal: the door the
 * companion comes out of (its egg bone and door slot), the scene's lamp, flower and ground, the
 * transitions of the door and of the blocks (its block1 to block3 slots carry the blocks), the
 * block and hint-board pictures, and the places of the grid: the row and column hints
 * (hint_x_a/b, hint_y_a/b), the four cells (display_<column>_<row>) and where the three blocks
 * wait (location_a to location_c).
 */
package com.obmebex.ai.english.game.pattern.next.animal;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.next.animal";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("ground", "SPINE", "ground.skel", "0", "0"),
                new JadeAssetInfo("lamp", "SPINE", "lamp.skel", "100c", "100c"),
                new JadeAssetInfo("flower", "SPINE", "flower.skel", "1100c", "700c"),
                new JadeAssetInfo("door", "SPINE", "door.skel", "950c", "350c"),
                new JadeAssetInfo("door_transition", "SPINE", "door_transition.skel", "950c", "350c"),
                new JadeAssetInfo("select_transition", "SPINE", "select_transition.skel", "550c", "680c"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel"),
                new JadeAssetInfo("wood", "IMAGE", "static.txt/wood"),
                new JadeAssetInfo("block", "IMAGE", "static.txt/block"),
                new JadeAssetInfo("hint_y_a", "POSITION", "", "450", "100"),
                new JadeAssetInfo("hint_y_b", "POSITION", "", "650", "100"),
                new JadeAssetInfo("hint_x_a", "POSITION", "", "280", "260"),
                new JadeAssetInfo("hint_x_b", "POSITION", "", "280", "450"),
                new JadeAssetInfo("display_a_a", "POSITION", "", "450", "260"),
                new JadeAssetInfo("display_a_b", "POSITION", "", "450", "450"),
                new JadeAssetInfo("display_b_a", "POSITION", "", "650", "260"),
                new JadeAssetInfo("display_b_b", "POSITION", "", "650", "450"),
                new JadeAssetInfo("location_a", "POSITION", "", "350", "680"),
                new JadeAssetInfo("location_b", "POSITION", "", "550", "680"),
                new JadeAssetInfo("location_c", "POSITION", "", "750", "680"),
        };
    }
}

/*
 * Asset table of the vegetable pyramid game under the key vegetable.put.pyramid: the scene, the
 * trolley the fixed food waits on (its bone32), the pyramid (a place att<id> for each food, the
 * popup's select1 to select4, the box bb1 a drop must land in, the slot att13 that splits its
 * draw order), the skeleton a food is shown on (its attachment slot), the food atlas (object<id>
 * and shadow<id>) and the food table (Name, Vocabulary, Selection, Type).
 */
package com.obmebex.ai.english.game.vegetable.put.pyramid;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "vegetable.put.pyramid";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "SPINE", "background.skel", "600c", "400c"),
                new JadeAssetInfo("trolley", "SPINE", "trolley.skel", "180c", "560c"),
                new JadeAssetInfo("pyramid", "SPINE", "pyramid.skel", "720c", "400c"),
                new JadeAssetInfo("bone_drag", "SPINE", "bone_drag.skel"),
                new JadeAssetInfo("objects", "ATLAS", "objects.txt"),
                new JadeAssetInfo("object_data", "TABLE", "object_data.csv", "", ""),
        };
    }
}

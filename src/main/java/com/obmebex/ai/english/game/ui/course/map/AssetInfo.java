/*
 * The table of the course map (ui.course.map): the ids of its levels in order ("levels"), the
 * map's scene pieces side by side (scene_N), a marker skeleton per level along the road
 * (level_N; each level's icon, shadow, name and title are regions of "<level id>.txt") and the
 * objects on the map that play their idle and, tapped, their effect (object_N).
 */
package com.obmebex.ai.english.game.ui.course.map;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.course.map";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("levels", "VALUE", "lesson_1,family,lesson_2,song,review,quiz"),
                new JadeAssetInfo("scene_1", "IMAGE", "scene_1.jpg", "0", "0"),
                new JadeAssetInfo("scene_2", "IMAGE", "scene_2.jpg", "1200", "0"),
                new JadeAssetInfo("scene_3", "IMAGE", "scene_3.jpg", "2400", "0"),
                new JadeAssetInfo("object_1", "SPINE", "object_1.skel", "700c", "200c"),
                new JadeAssetInfo("object_2", "SPINE", "object_2.skel", "1900c", "650c"),
                new JadeAssetInfo("object_3", "SPINE", "object_3.skel", "2900c", "200c"),
                new JadeAssetInfo("level_1", "SPINE", "level.skel", "450c", "450c"),
                new JadeAssetInfo("level_2", "SPINE", "level.skel", "900c", "550c"),
                new JadeAssetInfo("level_3", "SPINE", "level.skel", "1350c", "450c"),
                new JadeAssetInfo("level_4", "SPINE", "level.skel", "1800c", "550c"),
                new JadeAssetInfo("level_5", "SPINE", "level.skel", "2250c", "450c"),
                new JadeAssetInfo("level_6", "SPINE", "level.skel", "2700c", "550c"),
        };
    }
}

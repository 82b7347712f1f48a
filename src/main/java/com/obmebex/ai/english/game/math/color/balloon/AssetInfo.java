/*
 * The table of the "math.color.balloon" game: the scene and its transition, the three places of the
 * balloons, the three actors (their root, at their top middle, on their x, and their y where the
 * world sets their bottom; their slot "balloon" holds the balloon they get) and the balloon of
 * each colour.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.color.balloon";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("balloon_pos1", "POSITION", "", "300c", "600c"),
                new JadeAssetInfo("balloon_pos2", "POSITION", "", "600c", "600c"),
                new JadeAssetInfo("balloon_pos3", "POSITION", "", "900c", "600c"),
                new JadeAssetInfo("actor_1", "SPINE", "actor.skel", "250", "330"),
                new JadeAssetInfo("actor_2", "SPINE", "actor.skel", "600", "330"),
                new JadeAssetInfo("actor_3", "SPINE", "actor.skel", "950", "330"),
                new JadeAssetInfo("balloon_red", "IMAGE", "balloon.txt/red", "", ""),
                new JadeAssetInfo("balloon_blue", "IMAGE", "balloon.txt/blue", "", ""),
                new JadeAssetInfo("balloon_green", "IMAGE", "balloon.txt/green", "", ""),
                new JadeAssetInfo("balloon_yellow", "IMAGE", "balloon.txt/yellow", "", ""),
        };
    }
}

/*
 * Asset table of the spot-the-difference game: the transition skeleton whose slots att1 and att2
 * show the two pictures (bones bone2 and bone4 carry them), the power slots along the top
 * ("power1" to "power7", one per difference of the hardest level), the left edges of the two
 * pictures ("position_0", "position_1"), the hint frame, the flying star, the wrong mark, the
 * circle drawn round a found difference, and the two dogs of the dog pictures. The pictures and
 * their differences come with the level table (AssetInfoDog3, 5 and 7).
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.spot.difference";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("transition", "SPINE", "transition.skel", "600c", "430c"),
                new JadeAssetInfo("power1", "SPINE", "power.skel", "360c", "60c"),
                new JadeAssetInfo("power2", "SPINE", "power.skel", "440c", "60c"),
                new JadeAssetInfo("power3", "SPINE", "power.skel", "520c", "60c"),
                new JadeAssetInfo("power4", "SPINE", "power.skel", "600c", "60c"),
                new JadeAssetInfo("power5", "SPINE", "power.skel", "680c", "60c"),
                new JadeAssetInfo("power6", "SPINE", "power.skel", "760c", "60c"),
                new JadeAssetInfo("power7", "SPINE", "power.skel", "840c", "60c"),
                new JadeAssetInfo("position_0", "POSITION", "", "20", "150"),
                new JadeAssetInfo("position_1", "POSITION", "", "620", "150"),
                new JadeAssetInfo("hint_frame", "IMAGE", "static.txt/hint_frame", "", ""),
                new JadeAssetInfo("flying_star", "SPINE", "flying_star.skel", "", ""),
                new JadeAssetInfo("scene_wrong", "SPINE", "scene_wrong.skel", "", ""),
                new JadeAssetInfo("circle", "LIST", "static.txt/circle_1;static.txt/circle_2;static.txt/circle_3", "", ""),
                new JadeAssetInfo("left", "SPINE", "dog.skel", "160c", "700c"),
                new JadeAssetInfo("right", "SPINE", "dog.skel", "1040c", "700c"),
                new JadeAssetInfo("sfx_click_right", "SOUND", "sfx_click_right.mp3", "", ""),
                new JadeAssetInfo("sfx_transition_paper", "SOUND", "sfx_transition_paper.mp3", "", ""),
        };
    }
}

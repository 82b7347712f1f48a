/*
 * The asset table of the math.direction.balloon game: the scene and its transition, the table and
 * the board, where the three balloons come in, the three actors, the six places of hands on the
 * table; the balloon skeleton, the pictures the balloons carry and the hand pictures (left and
 * right, one to four fingers) on places of hands, hidden with the other table rows as the world
 * starts.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.direction.balloon";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("table", "IMAGE", "static.txt/table", "600c", "690c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "80c"),
                new JadeAssetInfo("balloon_1", "POSITION", "", "250", "120"),
                new JadeAssetInfo("balloon_2", "POSITION", "", "550", "120"),
                new JadeAssetInfo("balloon_3", "POSITION", "", "850", "120"),
                new JadeAssetInfo("actor_1", "SPINE", "actor_1.skel", "300c", "420c"),
                new JadeAssetInfo("actor_2", "SPINE", "actor_2.skel", "600c", "420c"),
                new JadeAssetInfo("actor_3", "SPINE", "actor_3.skel", "900c", "420c"),
                new JadeAssetInfo("hand_pos1", "IMAGE", "static.txt/hand_pos", "250c", "650c"),
                new JadeAssetInfo("hand_pos2", "IMAGE", "static.txt/hand_pos", "390c", "720c"),
                new JadeAssetInfo("hand_pos3", "IMAGE", "static.txt/hand_pos", "530c", "650c"),
                new JadeAssetInfo("hand_pos4", "IMAGE", "static.txt/hand_pos", "670c", "720c"),
                new JadeAssetInfo("hand_pos5", "IMAGE", "static.txt/hand_pos", "810c", "650c"),
                new JadeAssetInfo("hand_pos6", "IMAGE", "static.txt/hand_pos", "950c", "720c"),
                new JadeAssetInfo("balloon", "SPINE", "balloon.skel", "", ""),
                new JadeAssetInfo("image_1", "IMAGE", "static.txt/image_1", "", ""),
                new JadeAssetInfo("image_2", "IMAGE", "static.txt/image_2", "", ""),
                new JadeAssetInfo("image_3", "IMAGE", "static.txt/image_3", "", ""),
                new JadeAssetInfo("hand_left1", "IMAGE", "static.txt/hand_left1", "250c", "650c"),
                new JadeAssetInfo("hand_left2", "IMAGE", "static.txt/hand_left2", "390c", "720c"),
                new JadeAssetInfo("hand_left3", "IMAGE", "static.txt/hand_left3", "530c", "650c"),
                new JadeAssetInfo("hand_left4", "IMAGE", "static.txt/hand_left4", "670c", "720c"),
                new JadeAssetInfo("hand_right1", "IMAGE", "static.txt/hand_right1", "530c", "650c"),
                new JadeAssetInfo("hand_right2", "IMAGE", "static.txt/hand_right2", "670c", "720c"),
                new JadeAssetInfo("hand_right3", "IMAGE", "static.txt/hand_right3", "810c", "650c"),
                new JadeAssetInfo("hand_right4", "IMAGE", "static.txt/hand_right4", "950c", "720c"),
        };
    }
}

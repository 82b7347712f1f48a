/*
 * Lists the assets the pose2 game loads, each row giving a key, a kind (IMAGE or SPINE), a source
 * path and two position strings. Rows card_1 to card_4 share one card skeleton at four x positions
 * on one row. The twelve answer images use keys of the form letter_kind, such as a_wrong_1, which
 * MathSamePose2World builds from a letter and an answer kind to pick card faces. The three object
 * rows give only a key and a kind, with empty path and positions.
 */
package com.obmebex.ai.english.game.math.same.pose2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Type key for this asset set; it matches the package suffix, and since it is not final any
     * code can reassign it.
     */
    public static String TYPE = "math.same.pose2";

    public AssetInfo() {
        // Image keys must keep the underscore form (wrong_1, not wrong1), because the world looks
        // them up as letter plus '_' plus an entry of answerKinds.
        JadeAssetInfo[] data = {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("fence", "SPINE", "fence.skel", "600c", "400c"),
                new JadeAssetInfo("a_object", "SPINE", "", "", ""),
                new JadeAssetInfo("b_object", "SPINE", "", "", ""),
                new JadeAssetInfo("c_object", "SPINE", "", "", ""),
                // The clip each object poses in and the time of the clip it stops at (seconds)
                new JadeAssetInfo("a_object_animation_name", "VALUE", "pose", "", ""),
                new JadeAssetInfo("a_object_animation_frame", "VALUE", "0.4", "", ""),
                new JadeAssetInfo("b_object_animation_name", "VALUE", "pose", "", ""),
                new JadeAssetInfo("b_object_animation_frame", "VALUE", "0.4", "", ""),
                new JadeAssetInfo("c_object_animation_name", "VALUE", "pose", "", ""),
                new JadeAssetInfo("c_object_animation_frame", "VALUE", "0.4", "", ""),
                new JadeAssetInfo("card_1", "SPINE", "card.skel", "154.0c", "658.0c"),
                new JadeAssetInfo("card_2", "SPINE", "card.skel", "449.5c", "658.0c"),
                new JadeAssetInfo("card_3", "SPINE", "card.skel", "745.5c", "658.0c"),
                new JadeAssetInfo("card_4", "SPINE", "card.skel", "1039.5c", "658.0c"),
                new JadeAssetInfo("a_right", "IMAGE", "{0}.txt/a_right", "", ""),
                new JadeAssetInfo("a_wrong_1", "IMAGE", "{0}.txt/a_wrong1", "", ""),
                new JadeAssetInfo("a_wrong_2", "IMAGE", "{0}.txt/a_wrong2", "", ""),
                new JadeAssetInfo("a_wrong_3", "IMAGE", "{0}.txt/a_wrong3", "", ""),
                new JadeAssetInfo("b_right", "IMAGE", "{0}.txt/b_right", "", ""),
                new JadeAssetInfo("b_wrong_1", "IMAGE", "{0}.txt/b_wrong1", "", ""),
                new JadeAssetInfo("b_wrong_2", "IMAGE", "{0}.txt/b_wrong2", "", ""),
                new JadeAssetInfo("b_wrong_3", "IMAGE", "{0}.txt/b_wrong3", "", ""),
                new JadeAssetInfo("c_right", "IMAGE", "{0}.txt/c_right", "", ""),
                new JadeAssetInfo("c_wrong_1", "IMAGE", "{0}.txt/c_wrong1", "", ""),
                new JadeAssetInfo("c_wrong_2", "IMAGE", "{0}.txt/c_wrong2", "", ""),
                new JadeAssetInfo("c_wrong_3", "IMAGE", "{0}.txt/c_wrong3", "", ""),
        };
        // Stores the table in the inherited data field, which is how these rows reach the base
        // asset class.
        this.data = data;
    }

}

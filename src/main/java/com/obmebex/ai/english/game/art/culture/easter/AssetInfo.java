/*
 * The asset table of the Easter lesson: the scene and its entrance, the question board with the
 * eggs to find (its slots, named by s2_slot_names) and the rabbit beside it under the cover, then
 * three questions, three carpets and three rabbits that are put in the questions' order (each
 * rabbit drawn as the question it goes under).
 */
package com.obmebex.ai.english.game.art.culture.easter;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "art.culture.easter";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("s2_question", "SPINE", "question.skel", "300", "120"),
                new JadeAssetInfo("s2_rabbit", "SPINE", "rabbit.skel", "860", "300"),
                new JadeAssetInfo("s2_cover", "SPINE", "cover.skel", "0", "0"),
                new JadeAssetInfo("s2_slot_names", "VALUE", "bb_egg1,bb_egg2,bb_egg3"),
                new JadeAssetInfo("s3_question_1", "SPINE", "question_small1.skel", "200", "120"),
                new JadeAssetInfo("s3_question_2", "SPINE", "question_small2.skel", "520", "120"),
                new JadeAssetInfo("s3_question_3", "SPINE", "question_small3.skel", "840", "120"),
                new JadeAssetInfo("s3_carpet_1", "SPINE", "carpet.skel", "180", "560"),
                new JadeAssetInfo("s3_carpet_2", "SPINE", "carpet.skel", "500", "560"),
                new JadeAssetInfo("s3_carpet_3", "SPINE", "carpet.skel", "820", "560"),
                new JadeAssetInfo("s3_rabbit_1", "SPINE", "rabbit_small1.skel", "240", "440"),
                new JadeAssetInfo("s3_rabbit_2", "SPINE", "rabbit_small2.skel", "560", "440"),
                new JadeAssetInfo("s3_rabbit_3", "SPINE", "rabbit_small3.skel", "880", "440")
        };
    }
}

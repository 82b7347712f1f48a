/*
 * The asset table of the math.number.link game: the scene, the three questions above and the
 * three answers below, the pictures of the answers (one for each of the game's numbers) and the
 * pieces the linking line is drawn with.
 */
package com.obmebex.ai.english.game.math.number.link;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.number.link";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("question_1", "SPINE", "question.skel", "300c", "200c"),
                new JadeAssetInfo("question_2", "SPINE", "question.skel", "600c", "200c"),
                new JadeAssetInfo("question_3", "SPINE", "question.skel", "900c", "200c"),
                new JadeAssetInfo("answer_1", "SPINE", "answer.skel", "300c", "600c"),
                new JadeAssetInfo("answer_2", "SPINE", "answer.skel", "600c", "600c"),
                new JadeAssetInfo("answer_3", "SPINE", "answer.skel", "900c", "600c"),
                new JadeAssetInfo("image_answer_1", "IMAGE", "answer.txt/number{0}", "", ""),
                new JadeAssetInfo("image_answer_2", "IMAGE", "answer.txt/number{1}", "", ""),
                new JadeAssetInfo("image_answer_3", "IMAGE", "answer.txt/number{2}", "", ""),
                new JadeAssetInfo("indicator", "IMAGE", "static.txt/indicator", "", ""),
                new JadeAssetInfo("point2", "IMAGE", "static.txt/point2", "", ""),
                new JadeAssetInfo("point3", "IMAGE", "static.txt/point3", "", ""),
                new JadeAssetInfo("point4", "IMAGE", "static.txt/point4", "", ""),
                new JadeAssetInfo("point5", "IMAGE", "static.txt/point5", "", ""),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
        };
    }
}

/*
 * The table of the "math.calculate.bathtub" game: the transition (the valve to tap, the two
 * question pictures, the two masks the answer cards go on), the bathtub, the two answer cards and
 * their formulas, and the pictures the formulas are shown with.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.calculate.bathtub";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "300c"),
                new JadeAssetInfo("scene_bathtub", "SPINE", "scene_bathtub.skel", "300c", "300c"),
                new JadeAssetInfo("answer1", "IMAGE", "answer1.png", "400c", "640c"),
                new JadeAssetInfo("answer2", "IMAGE", "answer2.png", "800c", "640c"),
                new JadeAssetInfo("formula1", "VALUE", "2,3,5", "", ""),
                new JadeAssetInfo("formula2", "VALUE", "1,3,4", "", ""),
                new JadeAssetInfo("question1", "IMAGE", "question1.png", "", ""),
                new JadeAssetInfo("question2", "IMAGE", "question2.png", "", ""),
                new JadeAssetInfo("add", "IMAGE", "add.png", "", ""),
                new JadeAssetInfo("equal", "IMAGE", "equal.png", "", ""),
                new JadeAssetInfo("1", "IMAGE", "1.png", "", ""),
                new JadeAssetInfo("2", "IMAGE", "2.png", "", ""),
                new JadeAssetInfo("3", "IMAGE", "3.png", "", ""),
                new JadeAssetInfo("4", "IMAGE", "4.png", "", ""),
                new JadeAssetInfo("5", "IMAGE", "5.png", "", ""),
        };
    }
}

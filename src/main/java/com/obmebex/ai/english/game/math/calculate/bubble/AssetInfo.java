/*
 * The table of the "math.calculate.bubble" game: the scene and its transition, the box with the
 * three grooves the sums stand in, the sum (its number, sign and base slots), the four places the
 * number bubbles come in at, and the bubble.
 */
package com.obmebex.ai.english.game.math.calculate.bubble;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.calculate.bubble";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("box", "SPINE", "box.skel", "600c", "560c"),
                new JadeAssetInfo("question", "SPINE", "question.skel", "600c", "380c"),
                new JadeAssetInfo("select_pos_1", "POSITION", "", "240c", "150c"),
                new JadeAssetInfo("select_pos_2", "POSITION", "", "480c", "150c"),
                new JadeAssetInfo("select_pos_3", "POSITION", "", "720c", "150c"),
                new JadeAssetInfo("select_pos_4", "POSITION", "", "960c", "150c"),
                new JadeAssetInfo("select", "SPINE", "select.skel", "", ""),
        };
    }
}

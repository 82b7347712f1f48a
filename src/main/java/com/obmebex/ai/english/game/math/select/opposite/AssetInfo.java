/*
 * The table of the "math.select.opposite" game: the scene, the question board (its picture slot)
 * and the answer board (the bone the answer goes to), and the card transition skeleton and the
 * answer slot picture the world builds its cards from.
 */
package com.obmebex.ai.english.game.math.select.opposite;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.select.opposite";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("question", "SPINE", "question.skel", "700c", "300c"),
                new JadeAssetInfo("answer", "SPINE", "answer.skel", "300", "150"),
                new JadeAssetInfo("choice", "SPINE", "choice.skel", "", ""),
                new JadeAssetInfo("placeholder", "IMAGE", "placeholder.png", "", ""),
        };
    }
}

/*
 * The asset table of the math.pattern.wear game: the scene, the wall, the board (its bones carry
 * the characters of the columns, the clothes of the rows and the cards), the strip that brings
 * the three choices, the clothes and the frame behind a character.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.pattern.wear";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("wall", "SPINE", "wall.skel", "600c", "400c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "", ""),
                new JadeAssetInfo("choice_transition", "SPINE", "choice_transition.skel", "", ""),
                new JadeAssetInfo("parts", "ATLAS", "parts.txt", "", ""),
                new JadeAssetInfo("frame2", "IMAGE", "parts.txt/frame2", "", ""),
                new JadeAssetInfo("tv_light", "IMAGE", "parts.txt/tv_light", "", ""),
        };
    }
}

/*
 * The asset table of the math.same.shape game: the scene and its transition, where the grid's
 * first cell stands and the room between cells (two positions), the three dishes the choices come
 * on; the pictures of the word (the game's argument {0}): the shape that is the same, the one that
 * is different, the two wrong choices, and the circle that marks the different one.
 */
package com.obmebex.ai.english.game.math.same.shape;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.same.shape";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("question_pos_init", "POSITION", "", "330", "170"),
                new JadeAssetInfo("question_pos_offset", "POSITION", "", "270", "180"),
                new JadeAssetInfo("dish1", "IMAGE", "static.txt/dish", "300c", "680c"),
                new JadeAssetInfo("dish2", "IMAGE", "static.txt/dish", "600c", "680c"),
                new JadeAssetInfo("dish3", "IMAGE", "static.txt/dish", "900c", "680c"),
                new JadeAssetInfo("same", "IMAGE", "{0}.txt/same", "", ""),
                new JadeAssetInfo("different", "IMAGE", "{0}.txt/different", "", ""),
                new JadeAssetInfo("wrong1", "IMAGE", "{0}.txt/wrong1", "", ""),
                new JadeAssetInfo("wrong2", "IMAGE", "{0}.txt/wrong2", "", ""),
                new JadeAssetInfo("circle", "IMAGE", "static.txt/circle", "", ""),
        };
    }
}

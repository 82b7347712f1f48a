/*
 * The asset table of the tree planting scene: the tree that grows, the spade and the seed bag on
 * the ground (each made a skeleton of its name when the play starts), the three seeds, the spade's
 * and the bag's animations, the rain drop and the sounds of the scene.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "scene.planting.tree";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("lemon_tree", "SPINE", "lemon_tree.skel", "600c", "420c"),
                new JadeAssetInfo("chanzi", "IMAGE", "static.txt/chanzi", "1050", "550"),
                new JadeAssetInfo("seedbag", "IMAGE", "static.txt/seedbag", "60", "560"),
                new JadeAssetInfo("seedbag_a", "SPINE", "seed.skel", "300c", "640c"),
                new JadeAssetInfo("seedbag_b", "SPINE", "seed.skel", "460c", "700c"),
                new JadeAssetInfo("seedbag_c", "SPINE", "seed.skel", "620c", "640c"),
                new JadeAssetInfo("chanzi_spine", "SPINE", "chanzi_spine.skel"),
                new JadeAssetInfo("bag_spine", "SPINE", "bag_spine.skel"),
                new JadeAssetInfo("drop_spine", "SPINE", "drop.skel"),
                new JadeAssetInfo("rain", "SOUND", "rain.mp3"),
                new JadeAssetInfo("shovel_1", "SOUND", "shovel_1.mp3"),
                new JadeAssetInfo("shovel_2", "SOUND", "shovel_2.mp3"),
                new JadeAssetInfo("pour_seeds", "SOUND", "pour_seeds.mp3"),
                new JadeAssetInfo("growing", "SOUND", "growing.mp3")
        };
    }
}

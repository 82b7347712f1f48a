/*
 * Lists the entities of the spider-web scene: the board the cards lie on, the grass in front and
 * behind, the blank web and its frame, the spider (its walk fires "spin" and "change"), the star,
 * the web animation with its "web_2" slot, the three card places and the paper card skeleton.
 */
package com.obmebex.ai.english.game.object.guess.web;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.web";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "650c"),
                new JadeAssetInfo("grass_back_a", "IMAGE", "static.txt/grass_back_a", "150c", "560c"),
                new JadeAssetInfo("grass_back_b", "IMAGE", "static.txt/grass_back_b", "1050c", "560c"),
                new JadeAssetInfo("grass_back_c", "IMAGE", "static.txt/grass_back_c", "300c", "580c"),
                new JadeAssetInfo("grass_front_a", "IMAGE", "static.txt/grass_front_a", "120c", "740c"),
                new JadeAssetInfo("grass_front_b", "IMAGE", "static.txt/grass_front_b", "1080c", "740c"),
                new JadeAssetInfo("web_blank", "IMAGE", "static.txt/web_blank", "624c", "294c"),
                new JadeAssetInfo("web_frame", "IMAGE", "static.txt/web_frame", "624c", "294c"),
                new JadeAssetInfo("spider", "SPINE", "spider.skel", "900c", "120c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "624c", "120c"),
                new JadeAssetInfo("web_animation", "SPINE", "web_animation.skel", "624c", "314c"),
                new JadeAssetInfo("position0", "POSITION", "", "330c", "640c"),
                new JadeAssetInfo("position1", "POSITION", "", "600c", "640c"),
                new JadeAssetInfo("position2", "POSITION", "", "870c", "640c"),
                new JadeAssetInfo("paper", "SPINE", "paper.skel"),
        };
    }
}

/*
 * The table of the "math.select.star" game: the transition, the picture that carries the things
 * to count (it follows the slot "pic" of its own transition), the things, the three places of the
 * number stars, the star and the trick the right star flies into, the counting bubble, and the
 * numbers the stars show.
 */
package com.obmebex.ai.english.game.math.select.star;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.select.star";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("transition", "SPINE", "transition.skel", "600c", "400c"),
                new JadeAssetInfo("pic_transition", "SPINE", "pic_transition.skel", "400c", "520c"),
                new JadeAssetInfo("pic", "IMAGE", "pic.png", "400c", "520c"),
                new JadeAssetInfo("bg_image1", "IMAGE", "bg_image.png", "400c", "520c"),
                new JadeAssetInfo("item1", "IMAGE", "item.png", "280c", "520c"),
                new JadeAssetInfo("item2", "IMAGE", "item.png", "400c", "520c"),
                new JadeAssetInfo("item3", "IMAGE", "item.png", "520c", "520c"),
                new JadeAssetInfo("trick", "SPINE", "trick.skel", "950c", "520c"),
                new JadeAssetInfo("star_position_a", "POSITION", "", "300c", "150c"),
                new JadeAssetInfo("star_position_b", "POSITION", "", "600c", "150c"),
                new JadeAssetInfo("star_position_c", "POSITION", "", "900c", "150c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "", ""),
                new JadeAssetInfo("math_bubble", "SPINE", "/game/spine/shared/function/math_bubble.skel", "", ""),
                new JadeAssetInfo("1", "IMAGE", "number.txt/1", "", ""),
                new JadeAssetInfo("2", "IMAGE", "number.txt/2", "", ""),
                new JadeAssetInfo("3", "IMAGE", "number.txt/3", "", ""),
                new JadeAssetInfo("4", "IMAGE", "number.txt/4", "", ""),
                new JadeAssetInfo("5", "IMAGE", "number.txt/5", "", ""),
                new JadeAssetInfo("6", "IMAGE", "number.txt/6", "", ""),
                new JadeAssetInfo("7", "IMAGE", "number.txt/7", "", ""),
                new JadeAssetInfo("8", "IMAGE", "number.txt/8", "", ""),
                new JadeAssetInfo("9", "IMAGE", "number.txt/9", "", ""),
        };
    }
}

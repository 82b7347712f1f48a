/*
 * Asset table of the map puzzle under the key pattern.puzzle.map: the scene transition (the board
 * goes on its base slot), the light and the finished picture (with its background and scale) of
 * the ending, the torn-paper fragment that brings each piece in (its display_d slot shows the
 * piece, its bone24 sizes it), the six places of the picture (display_a to display_f, a part of
 * the picture each) and the six pieces where they wait (select_a to select_f).
 */
package com.obmebex.ai.english.game.pattern.puzzle.map;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.puzzle.map";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("base", "IMAGE", "static.txt/base"),
                new JadeAssetInfo("light", "SPINE", "light.skel", "400c", "330c"),
                new JadeAssetInfo("finish_bg", "IMAGE", "static.txt/finish_bg", "400c", "330c"),
                new JadeAssetInfo("finish", "SPINE", "finish.skel", "400c", "330c"),
                new JadeAssetInfo("finish_scale", "VALUE", "1"),
                new JadeAssetInfo("fragment", "SPINE", "fragment.skel"),
                new JadeAssetInfo("display_a", "IMAGE", "static.txt/display_a", "250c", "255c"),
                new JadeAssetInfo("display_b", "IMAGE", "static.txt/display_b", "400c", "255c"),
                new JadeAssetInfo("display_c", "IMAGE", "static.txt/display_c", "550c", "255c"),
                new JadeAssetInfo("display_d", "IMAGE", "static.txt/display_d", "250c", "405c"),
                new JadeAssetInfo("display_e", "IMAGE", "static.txt/display_e", "400c", "405c"),
                new JadeAssetInfo("display_f", "IMAGE", "static.txt/display_f", "550c", "405c"),
                new JadeAssetInfo("select_a", "IMAGE", "static.txt/select_a", "800c", "250c"),
                new JadeAssetInfo("select_b", "IMAGE", "static.txt/select_b", "950c", "250c"),
                new JadeAssetInfo("select_c", "IMAGE", "static.txt/select_c", "1100c", "250c"),
                new JadeAssetInfo("select_d", "IMAGE", "static.txt/select_d", "800c", "450c"),
                new JadeAssetInfo("select_e", "IMAGE", "static.txt/select_e", "950c", "450c"),
                new JadeAssetInfo("select_f", "IMAGE", "static.txt/select_f", "1100c", "450c"),
        };
    }
}

/*
 * The table of the "math.put.equation" game: the scene and its transition, the three places of the
 * grooves (display1-3) and of the cards below them (select1-3), the plus, minus and equals signs
 * between the grooves (their highlighted looks add2, sub2, equal2 in the atlas), and the art of
 * the cards: the groove, the light and number panel, the number cards 0-9 and their highlights.
 */
package com.obmebex.ai.english.game.math.put.equation;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.equation";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("display1", "POSITION", "", "240", "440"),
                new JadeAssetInfo("display2", "POSITION", "", "540", "440"),
                new JadeAssetInfo("display3", "POSITION", "", "840", "440"),
                new JadeAssetInfo("select1", "POSITION", "", "240", "120"),
                new JadeAssetInfo("select2", "POSITION", "", "540", "120"),
                new JadeAssetInfo("select3", "POSITION", "", "840", "120"),
                new JadeAssetInfo("add", "IMAGE", "static.txt/add", "450c", "520c"),
                new JadeAssetInfo("sub", "IMAGE", "static.txt/sub", "450c", "520c"),
                new JadeAssetInfo("equal", "IMAGE", "static.txt/equal", "750c", "520c"),
                new JadeAssetInfo("groove", "IMAGE", "", "", ""),
                new JadeAssetInfo("light", "IMAGE", "", "", ""),
                new JadeAssetInfo("number_panel", "IMAGE", "", "", ""),
                new JadeAssetInfo("0", "IMAGE", "", "", ""),
                new JadeAssetInfo("1", "IMAGE", "", "", ""),
                new JadeAssetInfo("2", "IMAGE", "", "", ""),
                new JadeAssetInfo("3", "IMAGE", "", "", ""),
                new JadeAssetInfo("4", "IMAGE", "", "", ""),
                new JadeAssetInfo("5", "IMAGE", "", "", ""),
                new JadeAssetInfo("6", "IMAGE", "", "", ""),
                new JadeAssetInfo("7", "IMAGE", "", "", ""),
                new JadeAssetInfo("8", "IMAGE", "", "", ""),
                new JadeAssetInfo("9", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight0", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight1", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight2", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight3", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight4", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight5", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight6", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight7", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight8", "IMAGE", "", "", ""),
                new JadeAssetInfo("highlight9", "IMAGE", "", "", ""),
        };
    }
}

/*
 * The table of the "math.put.equation3" game: the scene and its transition, the three places of
 * the grooves (display1-3) and the five places of the cards below them (select1-5), the plus,
 * minus and equals signs between the grooves (their highlighted looks add2... in the atlas), and
 * the art of the cards: the groove, the light and number panel, and the five cards of each round
 * (a1-a5, b1-b5, c1-c5: the round's letter and the card's number).
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.equation3";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("display1", "POSITION", "", "240", "440"),
                new JadeAssetInfo("display2", "POSITION", "", "540", "440"),
                new JadeAssetInfo("display3", "POSITION", "", "840", "440"),
                new JadeAssetInfo("select1", "POSITION", "", "160c", "200c"),
                new JadeAssetInfo("select2", "POSITION", "", "380c", "200c"),
                new JadeAssetInfo("select3", "POSITION", "", "600c", "200c"),
                new JadeAssetInfo("select4", "POSITION", "", "820c", "200c"),
                new JadeAssetInfo("select5", "POSITION", "", "1040c", "200c"),
                new JadeAssetInfo("add", "IMAGE", "static.txt/add", "450c", "520c"),
                new JadeAssetInfo("sub", "IMAGE", "static.txt/sub", "450c", "520c"),
                new JadeAssetInfo("equal", "IMAGE", "static.txt/equal", "750c", "520c"),
                new JadeAssetInfo("groove", "IMAGE", "", "", ""),
                new JadeAssetInfo("light", "IMAGE", "", "", ""),
                new JadeAssetInfo("number_panel", "IMAGE", "", "", ""),
                new JadeAssetInfo("a1", "IMAGE", "", "", ""),
                new JadeAssetInfo("a2", "IMAGE", "", "", ""),
                new JadeAssetInfo("a3", "IMAGE", "", "", ""),
                new JadeAssetInfo("a4", "IMAGE", "", "", ""),
                new JadeAssetInfo("a5", "IMAGE", "", "", ""),
                new JadeAssetInfo("b1", "IMAGE", "", "", ""),
                new JadeAssetInfo("b2", "IMAGE", "", "", ""),
                new JadeAssetInfo("b3", "IMAGE", "", "", ""),
                new JadeAssetInfo("b4", "IMAGE", "", "", ""),
                new JadeAssetInfo("b5", "IMAGE", "", "", ""),
                new JadeAssetInfo("c1", "IMAGE", "", "", ""),
                new JadeAssetInfo("c2", "IMAGE", "", "", ""),
                new JadeAssetInfo("c3", "IMAGE", "", "", ""),
                new JadeAssetInfo("c4", "IMAGE", "", "", ""),
                new JadeAssetInfo("c5", "IMAGE", "", "", ""),
        };
    }
}

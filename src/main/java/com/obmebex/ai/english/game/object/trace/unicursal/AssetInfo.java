/*
 * Asset table of the single-stroke drawing game: the board and the paper skeleton it is pinned
 * to, the finished picture, the nine pencils ("pen_a" to "pen_i") along the right, the arrow that
 * marks where to trace and the colour of the drawn line.
 */
package com.obmebex.ai.english.game.object.trace.unicursal;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.trace.unicursal";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("paper", "SPINE", "paper.skel", "520c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "520c", "400c"),
                new JadeAssetInfo("finish", "IMAGE", "static.txt/finish", "520c", "400c"),
                new JadeAssetInfo("pen_a", "SPINE", "pen.skel", "1080c", "120c"),
                new JadeAssetInfo("pen_b", "SPINE", "pen.skel", "1080c", "190c"),
                new JadeAssetInfo("pen_c", "SPINE", "pen.skel", "1080c", "260c"),
                new JadeAssetInfo("pen_d", "SPINE", "pen.skel", "1080c", "330c"),
                new JadeAssetInfo("pen_e", "SPINE", "pen.skel", "1080c", "400c"),
                new JadeAssetInfo("pen_f", "SPINE", "pen.skel", "1080c", "470c"),
                new JadeAssetInfo("pen_g", "SPINE", "pen.skel", "1080c", "540c"),
                new JadeAssetInfo("pen_h", "SPINE", "pen.skel", "1080c", "610c"),
                new JadeAssetInfo("pen_i", "SPINE", "pen.skel", "1080c", "680c"),
                new JadeAssetInfo("arrow", "IMAGE", "static.txt/arrow", "", ""),
                new JadeAssetInfo("line_color", "PROPERTY", "7b4a2aff", "", ""),
        };
    }
}

/*
 * Asset table of the doll pattern game under the key pattern.next.doll: the board, its sixteen
 * cells (cell_1 to cell_16, four rows of four, a doll picture's size each), and the six places at
 * the side where the missing dolls wait (tray_1 to tray_6). The dolls are the regions doll_0,
 * doll_1... of the atlas, one a colour.
 */
package com.obmebex.ai.english.game.pattern.next.doll;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.next.doll";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "450c", "400c"),
                new JadeAssetInfo("cell_1", "IMAGE", "static.txt/cell", "270c", "220c"),
                new JadeAssetInfo("cell_2", "IMAGE", "static.txt/cell", "390c", "220c"),
                new JadeAssetInfo("cell_3", "IMAGE", "static.txt/cell", "510c", "220c"),
                new JadeAssetInfo("cell_4", "IMAGE", "static.txt/cell", "630c", "220c"),
                new JadeAssetInfo("cell_5", "IMAGE", "static.txt/cell", "270c", "340c"),
                new JadeAssetInfo("cell_6", "IMAGE", "static.txt/cell", "390c", "340c"),
                new JadeAssetInfo("cell_7", "IMAGE", "static.txt/cell", "510c", "340c"),
                new JadeAssetInfo("cell_8", "IMAGE", "static.txt/cell", "630c", "340c"),
                new JadeAssetInfo("cell_9", "IMAGE", "static.txt/cell", "270c", "460c"),
                new JadeAssetInfo("cell_10", "IMAGE", "static.txt/cell", "390c", "460c"),
                new JadeAssetInfo("cell_11", "IMAGE", "static.txt/cell", "510c", "460c"),
                new JadeAssetInfo("cell_12", "IMAGE", "static.txt/cell", "630c", "460c"),
                new JadeAssetInfo("cell_13", "IMAGE", "static.txt/cell", "270c", "580c"),
                new JadeAssetInfo("cell_14", "IMAGE", "static.txt/cell", "390c", "580c"),
                new JadeAssetInfo("cell_15", "IMAGE", "static.txt/cell", "510c", "580c"),
                new JadeAssetInfo("cell_16", "IMAGE", "static.txt/cell", "630c", "580c"),
                new JadeAssetInfo("tray_1", "POSITION", "", "900c", "220c"),
                new JadeAssetInfo("tray_2", "POSITION", "", "1030c", "220c"),
                new JadeAssetInfo("tray_3", "POSITION", "", "900c", "340c"),
                new JadeAssetInfo("tray_4", "POSITION", "", "1030c", "340c"),
                new JadeAssetInfo("tray_5", "POSITION", "", "900c", "460c"),
                new JadeAssetInfo("tray_6", "POSITION", "", "1030c", "460c"),
        };
    }
}

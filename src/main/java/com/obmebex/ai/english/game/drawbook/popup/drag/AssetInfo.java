/*
 * Asset table of the drag-to-match popup page under the key drawbook.popup.drag: the paper with
 * its extra picture, the two places on it (display1, display2, shown once filled) and the lines
 * to them, and the board with the two pieces (select1, select2) that go to the places of their
 * number.
 */
package com.obmebex.ai.english.game.drawbook.popup.drag;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.popup.drag";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("paper", "IMAGE", "paper.png", "100", "150"),
                new JadeAssetInfo("extra_pic", "IMAGE", "extra_pic.png", "250", "180"),
                new JadeAssetInfo("line1", "IMAGE", "line.png", "200", "480"),
                new JadeAssetInfo("line2", "IMAGE", "line.png", "450", "480"),
                new JadeAssetInfo("display1", "IMAGE", "display1.png", "260c", "420c"),
                new JadeAssetInfo("display2", "IMAGE", "display2.png", "510c", "420c"),
                new JadeAssetInfo("board", "IMAGE", "board.png", "800", "150"),
                new JadeAssetInfo("select1", "IMAGE", "select1.png", "950c", "300c"),
                new JadeAssetInfo("select2", "IMAGE", "select2.png", "950c", "500c"),
        };
    }
}

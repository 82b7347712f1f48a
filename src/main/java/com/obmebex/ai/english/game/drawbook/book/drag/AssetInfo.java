/*
 * Asset table of the drag-into-the-book page under the key drawbook.book.drag: the page's
 * bounding box skeleton (drawn invisible; its box bb1 is where the piece goes) and the piece to
 * drag (interaction_1).
 */
package com.obmebex.ai.english.game.drawbook.book.drag;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.book.drag";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "600", "200"),
                new JadeAssetInfo("interaction_1", "IMAGE", "interaction.png", "250c", "400c"),
        };
    }
}

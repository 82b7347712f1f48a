/*
 * Asset table of the tap-the-spot page game under the key drawbook.click.book: the page's bounding
 * box skeleton (scene_boundingbox), whose bb1 box is the spot to tap, placed on the page.
 */
package com.obmebex.ai.english.game.drawbook.click.book;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.click.book";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "700c", "400c"),
        };
    }
}

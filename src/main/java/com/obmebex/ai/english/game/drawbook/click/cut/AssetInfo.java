/*
 * Asset table of the cut-along page game under the key drawbook.click.cut: the page's bounding box skeleton
 * (scene_boundingbox), whose box slots are the spots the page asks for.
 */
package com.obmebex.ai.english.game.drawbook.click.cut;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.click.cut";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "700c", "400c"),
        };
    }
}

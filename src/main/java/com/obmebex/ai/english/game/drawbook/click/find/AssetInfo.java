/*
 * Asset table of the find-the-object page game under the key drawbook.click.find: the page's bounding box skeleton
 * (scene_boundingbox), whose box slots are the spots the page asks for.
 */
package com.obmebex.ai.english.game.drawbook.click.find;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.click.find";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "100", "150"),
        };
    }
}

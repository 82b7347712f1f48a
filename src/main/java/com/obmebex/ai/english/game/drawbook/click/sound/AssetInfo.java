/*
 * Asset table of the tap-for-a-sound page game under the key drawbook.click.sound: the page's bounding box skeleton
 * (scene_boundingbox), whose box slots are the spots the page asks for.
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.click.sound";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_boundingbox", "SPINE", "scene_boundingbox.skel", "700c", "400c"),
        };
    }
}

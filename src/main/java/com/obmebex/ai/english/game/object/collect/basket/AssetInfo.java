/*
 * Asset table of the basket catching game: the scene, Yangyang with the basket (the bone the basket
 * body starts at, the slots the caught things show in), where the progress bar stands, and the
 * bar's pictures.
 */
package com.obmebex.ai.english.game.object.collect.basket;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.collect.basket";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "600c", "560"),
                new JadeAssetInfo("progress_position", "POSITION", "", "450", "70"),
                new JadeAssetInfo("progress_container", "TEXTURE", "static.txt/progress_container", "", ""),
                new JadeAssetInfo("progress_bar", "TEXTURE", "static.txt/progress_bar", "", ""),
                new JadeAssetInfo("progress_indicator", "TEXTURE", "static.txt/progress_indicator", "", ""),
        };
    }
}

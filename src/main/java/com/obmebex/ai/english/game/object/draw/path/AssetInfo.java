/*
 * Asset table shared by every object of the draw-path game (each object adds its own table,
 * AssetInfo<Object>, with its scene, points, pictures and finish animation): the sounds of the
 * round.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.draw.path";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("button_boing", "SOUND", "button_boing.mp3", "", ""),
                new JadeAssetInfo("object_slide_in_3", "SOUND", "object_slide_in_3.mp3", "", ""),
                new JadeAssetInfo("bling", "SOUND", "bling.mp3", "", ""),
        };
    }
}

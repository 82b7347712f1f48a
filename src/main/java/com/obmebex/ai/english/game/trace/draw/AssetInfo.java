/*
 * Lists the assets the trace draw game loads: a background scene, shared buttons, seal and arrow
 * images from the static atlas, a trace document and color image per item, a position table, and a
 * bitmap font with its distance-field shader.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Public and not final, so any code can reassign it.
     */
    public static String TYPE = "trace.draw";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

                new JadeAssetInfo("btn_next", "IMAGE", "static.txt/btn_next", "", ""),
                new JadeAssetInfo("btn_previous", "IMAGE", "static.txt/btn_previous", "", ""),
                new JadeAssetInfo("seal", "IMAGE", "static.txt/seal", "", ""),
                new JadeAssetInfo("arrow", "IMAGE", "static.txt/arrow", "", ""),

                new JadeAssetInfo("trace", "DOCUMENT", "{0}.txt", "", ""),
                new JadeAssetInfo("color", "IMAGE", "{0}.png", "", ""),

                new JadeAssetInfo("pos", "TABLE", "pos.json", "", ""),

                new JadeAssetInfo("font_lyric", "BITMAP", "font_lyric.fnt", "", ""),
                new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", ""),
        };
    }

}

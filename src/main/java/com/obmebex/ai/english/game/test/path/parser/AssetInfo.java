/*
 * The asset table of the path-parser test screen: the trace paths (SVG path data) and the sprite
 * where tracing starts.
 */
package com.obmebex.ai.english.game.test.path.parser;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.path.parser";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("trace", "TEXT", "trace.txt"),
                new JadeAssetInfo("start", "IMAGE", "start.png", "300c", "400c")
        };
    }
}

/*
 * The asset table of the frog question of the path tracing game: the question picture and the
 * icon that is moved along the path, the colour of the trace, the finish animation's clip and
 * scale, and the points along the path.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoFrog extends JadeAssetInfo {

	public static String TYPE = "math.draw.path";

	public AssetInfoFrog() {
		data = new JadeAssetInfo[] {
				new JadeAssetInfo("question", "IMAGE", "{0}.txt/question", "600c", "400c"),
				new JadeAssetInfo("icon", "IMAGE", "{0}.txt/icon", "", ""),
				new JadeAssetInfo("trace_color", "VALUE", "ffcc00", "", ""),
				new JadeAssetInfo("finish_animation_name", "VALUE", "finish", "", ""),
				new JadeAssetInfo("finish_scale", "VALUE", "1", "", ""),
				new JadeAssetInfo("point_1", "POSITION", "", "300c", "400c"),
				new JadeAssetInfo("point_2", "POSITION", "", "600c", "300c"),
				new JadeAssetInfo("point_3", "POSITION", "", "900c", "400c"),
		};
	}
}

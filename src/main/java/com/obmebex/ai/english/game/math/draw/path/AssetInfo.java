/*
 * Declares the asset table for the math.draw.path tracing game. Besides the scene images and
 * transitions, it lists the finish animation, the reward icon, and a DOCUMENT entry named trace
 * whose text MathDrawPathWorld parses into Bézier paths.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "math.draw.path";

	public AssetInfo() {
		data = new JadeAssetInfo[] {
				// 背景
				new JadeAssetInfo("scene", "IMAGE", "scene_{0}.jpg", "600c", "400c"),
				new JadeAssetInfo("question_scene", "SPINE", "{0}_scene.skel", "600c", "400c"),
				new JadeAssetInfo("question", "IMAGE", "", "", ""),
				new JadeAssetInfo("question_line", "IMAGE", "", "", ""),
				// 下个界面过渡
				new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
				// 结尾动画
				new JadeAssetInfo("finish", "SPINE", "spine_{0}.skel", "600c", "400c"),
				// 奖励icon
				new JadeAssetInfo("icon", "IMAGE", "", "-1", "-1"),
				// 描线
				new JadeAssetInfo("trace", "DOCUMENT", "trace_{0}.txt", "", ""),
				new JadeAssetInfo("spine_star", "SPINE", "/spine/star.skel", "", ""),
				};
	}
}

/*
 * Declares this scene's configurable assets by key and type: a background image, the tree and
 * scene transition spines, the left and right position markers, seven item skeleton paths with
 * {category} and {0} placeholders, the number circle, number board and side light spines, per-slot
 * scale values, and a light offset position. The world looks these up by key: left_N and right_N
 * place the Nth item of each side, scale_left_N and scale_right_N give its uniform scale, and each
 * item draws one item_ key at random.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * jade config，记录配置文件
 */
public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "math.side.count";

	public AssetInfo() {
		// Scales grow by 0.02 per slot on both sides, so the item in slot 3 gets 0.24 and the one
		// in slot 5 gets 0.28.
		this.data = new JadeAssetInfo[]{
				new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
				new JadeAssetInfo("tree", "SPINE", "", "", ""), // 树
				new JadeAssetInfo("left_4", "POSITION", "", "260", "720"),  //左
				new JadeAssetInfo("left_3", "POSITION", "", "460", "620"),  //左
				new JadeAssetInfo("left_2", "POSITION", "", "330", "540"),  //左
				new JadeAssetInfo("left_1", "POSITION", "", "200", "620"),  //左
				new JadeAssetInfo("left_5", "POSITION", "", "400", "720"),  //左
				new JadeAssetInfo("right_4", "POSITION", "", "940", "720"),  //右
				new JadeAssetInfo("right_2", "POSITION", "", "870", "540"),  //右
				new JadeAssetInfo("right_1", "POSITION", "", "1000", "620"),  //右
				new JadeAssetInfo("right_3", "POSITION", "", "740", "620"),  //右
				new JadeAssetInfo("right_5", "POSITION", "", "800", "720"),  //右
				new JadeAssetInfo("item_1", "SPINE", "/game/spine/shared/{category}/six/{0}1.skel", "", ""),
				new JadeAssetInfo("item_2", "SPINE", "/game/spine/shared/{category}/six/{0}2.skel", "", ""),
				new JadeAssetInfo("item_3", "SPINE", "/game/spine/shared/{category}/six/{0}4.skel", "", ""),
				new JadeAssetInfo("item_4", "SPINE", "/game/spine/shared/{category}/six/{0}4.skel", "", ""),
				new JadeAssetInfo("item_5", "SPINE", "/game/spine/shared/{category}/six/{0}5.skel", "", ""),
				new JadeAssetInfo("item_6", "SPINE", "/game/spine/shared/{category}/six/{0}6.skel", "", ""),
				new JadeAssetInfo("item_7", "SPINE", "/game/spine/shared/{category}/main/{0}.skel", "", ""),
				new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
				new JadeAssetInfo("number_circle", "SPINE", "/spine/number_circle.skel", "", ""),
				new JadeAssetInfo("number_board", "SPINE", "/spine/number_board.skel", "", ""),
				new JadeAssetInfo("spine_side_light", "SPINE", "/spine/side_light.skel", "", ""),
				new JadeAssetInfo("scale_right_1", "VALUE", "0.2", "", ""),
				new JadeAssetInfo("scale_right_2", "VALUE", "0.22", "", ""),
				new JadeAssetInfo("scale_right_3", "VALUE", "0.24", "", ""),
				new JadeAssetInfo("scale_right_4", "VALUE", "0.26", "", ""),
				new JadeAssetInfo("scale_right_5", "VALUE", "0.28", "", ""),
				new JadeAssetInfo("scale_left_1", "VALUE", "0.2", "", ""),
				new JadeAssetInfo("scale_left_2", "VALUE", "0.22", "", ""),
				new JadeAssetInfo("scale_left_3", "VALUE", "0.24", "", ""),
				new JadeAssetInfo("scale_left_4", "VALUE", "0.26", "", ""),
				new JadeAssetInfo("scale_left_5", "VALUE", "0.28", "", ""),
				new JadeAssetInfo("light_offset", "POSITION", "", "0", "0"),
		};
	}
}

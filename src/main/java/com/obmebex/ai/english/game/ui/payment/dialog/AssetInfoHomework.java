/*
 * Homework variant of the dialog layout with only frame and confirm, so it offers no image_
 * entries to the world's prefix lookup.
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHomework extends JadeAssetInfo {

	public static String TYPE = "ui.payment.dialog";

	public AssetInfoHomework() {
		super();
		data = new JadeAssetInfo[] {
				new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "600c", "414.0c"),
				new JadeAssetInfo("confirm", "IMAGE", "{0}.txt/confirm", "600c", "656.5c") };
	}
}

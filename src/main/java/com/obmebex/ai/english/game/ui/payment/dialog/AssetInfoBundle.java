/*
 * Bundle variant of the dialog layout: frame and confirm plus image_1, which UiPaymentDialogWorld
 * picks up through its image_ prefix lookup and moves together with the frame.
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoBundle extends JadeAssetInfo {

	public static String TYPE = "ui.payment.dialog";

	public AssetInfoBundle() {
		super();
		data = new JadeAssetInfo[] {
				new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "600.0c", "400.0c"),
				new JadeAssetInfo("confirm", "IMAGE", "{0}.txt/confirm", "600.0c", "623.0c"),
				new JadeAssetInfo("image_1", "IMAGE", "{0}.txt/complete", "600.0c", "240.0c") };
	}
}

/*
 * Default asset set for the payment dialog: just the click_1 sound that the confirm button plays.
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.payment.dialog";

	public AssetInfo() {
		super();
		data = new JadeAssetInfo[] { new JadeAssetInfo("click_1", "SOUND", "/effect/click_1.mp3", "", "") };
	}
}

/*
 * Asset list of the support dialog of the Shulian channel: a frame with a title and the support
 * account text, its copy button, the protocol text with two links, and cancel, all images, and the
 * click sound.
 */
package com.obmebex.ai.english.ui.dialog.usercentershulian;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.usercentershulian";

	public AssetInfo() {
		this.data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "", "600.0c", "407.0c"),
			new JadeAssetInfo("title", "IMAGE", "", "600.0c", "230.0c"),
			new JadeAssetInfo("content", "IMAGE", "", "540.0c", "380.0c"),
			new JadeAssetInfo("copy", "IMAGE", "", "760.0c", "380.0c"),
			new JadeAssetInfo("text_protocol", "IMAGE", "", "540.0c", "560.0c"),
			new JadeAssetInfo("privacy", "IMAGE", "", "654.0c", "560.0c"),
			new JadeAssetInfo("terms", "IMAGE", "", "789.0c", "560.0c"),
			new JadeAssetInfo("cancel", "IMAGE", "", "839.0c", "184.5c"),
			new JadeAssetInfo("click_1", "SOUND", "/effect/click_1.mp3", "", ""),
		};
	}
}

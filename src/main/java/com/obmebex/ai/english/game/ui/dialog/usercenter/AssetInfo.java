/*
 * Asset list of the user-center dialog: a frame, protocol text with three links, and cancel,
 * login, logout, coupon and delete-account buttons as images. A click sound is also loaded from a
 * file path and has no position.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.usercenter";

	public AssetInfo() {
		// Login and logout share the position 600, 299, so the world shows only one of them at a
		// time.
		this.data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "", "600.0c", "407.0c"),
			new JadeAssetInfo("text_protocol", "IMAGE", "", "600.5c", "622.0c"),
			new JadeAssetInfo("privacy_child", "IMAGE", "", "494.5c", "625.5c"),
			new JadeAssetInfo("privacy", "IMAGE", "", "654.0c", "625.5c"),
			new JadeAssetInfo("terms", "IMAGE", "", "789.0c", "625.5c"),
			new JadeAssetInfo("cancel", "IMAGE", "", "839.0c", "184.5c"),

			new JadeAssetInfo("logout", "IMAGE", "", "600.0c", "299.0c"),
			new JadeAssetInfo("login", "IMAGE", "", "600.0c", "299.0c"),
			new JadeAssetInfo("coupon", "IMAGE", "", "600.0c", "535.5c"),
			new JadeAssetInfo("delete_account", "IMAGE", "", "600.0c", "418.5c"),

			new JadeAssetInfo("click_1", "SOUND", "/effect/click_1.mp3", "", ""),
		};
	}

}

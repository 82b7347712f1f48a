/*
 * Lazily created single user-center dialog game for module aienglish, using the asset type from
 * AssetInfo.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogUsercenterGame extends DialogGame<UiDialogUsercenterWorld, UiDialogUsercenterAsset> {

	private static UiDialogUsercenterGame instance;

	/**
	 * When the first show argument equals this value and a user is logged in, the world keeps the
	 * coupon button.
	 */
	public static final String MODE_CDKEY = "cdkey";

	public static UiDialogUsercenterGame getInstance() {
		if (instance == null) {
			instance = new UiDialogUsercenterGame();
		}

		return instance;
	}

	@Override
	public String getAppName() {
		return "aienglish";
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}

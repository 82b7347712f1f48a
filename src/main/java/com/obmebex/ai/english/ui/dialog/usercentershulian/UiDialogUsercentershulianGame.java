/*
 * Lazily created single support dialog game of the Shulian channel, module aienglish, using the
 * asset type from AssetInfo.
 */
package com.obmebex.ai.english.ui.dialog.usercentershulian;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogUsercentershulianGame extends DialogGame<UiDialogUsercentershulianWorld, UiDialogUsercentershulianAsset> {

	private static UiDialogUsercentershulianGame instance;

	public static UiDialogUsercentershulianGame getInstance() {
		if (instance == null) {
			instance = new UiDialogUsercentershulianGame();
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

/*
 * Lazily created single instance of the tracing-finish dialog game, reporting module aienglish and
 * taking its asset type from AssetInfo.TYPE, which ties it to the asset list there.
 */
package com.obmebex.ai.english.game.ui.dialog.tracingfinish;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogTracingfinishGame extends DialogGame<UiDialogTracingfinishWorld, UiDialogTracingfinishAsset> {

	private static UiDialogTracingfinishGame instance;

	public static UiDialogTracingfinishGame getInstance() {
		if (instance == null) {
			instance = new UiDialogTracingfinishGame();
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

/*
 * Keeps one lazily created finish-dialog game and a flag, set by setX and read by isX, that makes
 * the world play its short sequence instead of the full one; reset always clears the flag, so
 * callers set it again after each reset.
 */
package com.obmebex.ai.english.ui.ui.game.finish;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiGameFinishGame extends DialogGame<UiGameFinishWorld, UiGameFinishAsset> {

	private static UiGameFinishGame instance;

	/** 快速展示 */
	private boolean quick;

	public static UiGameFinishGame getInstance() {
		if (instance == null) {
			instance = new UiGameFinishGame();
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

	@Override
	public void reset() {
		super.reset();
		setX(false);// 取消quick
	}

	public void setX(boolean quick) {
		this.quick = quick;
	}

	boolean isX() {
		return quick;
	}
}

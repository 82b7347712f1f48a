/*
 * Home screen game, built once and held as a shared instance. Its asset type is AssetInfo.TYPE,
 * which picks the home asset table for UiHomeWorld.
 */
package com.obmebex.ai.english.game.ui.home;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

/**
 * "游戏主界面"游戏程序。
 */
public class UiHomeGame extends BaseAiEnglishUiGame<UiHomeWorld, UiHomeAsset> {

	private static UiHomeGame instance;

	/**
	 * Creates the instance on first call and returns the same one afterwards; the check is not
	 * synchronized.
	 */
	public static UiHomeGame getInstance() {
		if (instance == null) {
			instance = new UiHomeGame();
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}

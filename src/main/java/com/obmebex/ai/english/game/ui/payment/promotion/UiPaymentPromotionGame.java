/*
 * Gives one lazily created game instance for the payment promotion screen, whose asset list comes
 * from the aienglish bundle and is chosen by its first argument.
 */
package com.obmebex.ai.english.game.ui.payment.promotion;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.AssetEntry;

public class UiPaymentPromotionGame extends BaseAiEnglishGameGame<UiPaymentPromotionWorld, UiPaymentPromotionAsset> {
	private static UiPaymentPromotionGame instance;

	public static UiPaymentPromotionGame getInstance() {
		if (instance == null) {
			instance = new UiPaymentPromotionGame();
		}

		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

	@Override
	public AssetEntry[] getAssetInit() {
		// With no arguments no assets are declared; with args {"x"} the single entry is
		// aienglish/ui/payment/promotion/assets_x.json, and any further arguments are ignored.
		if (getWords().length > 0) {
			return new AssetEntry[] { new AssetEntry("aienglish/ui/payment/promotion/assets_" + getWords()[0] + ".json") };
		}
		return new AssetEntry[] {};
	}

	@Override
	public String getAppName() {
		return "aienglish";
	}
}

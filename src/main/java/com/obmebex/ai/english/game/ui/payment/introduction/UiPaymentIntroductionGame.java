/*
 * The pages that introduce the paid course before purchase. One shared instance; its asset type is
 * ui.payment.introduction.
 */
package com.obmebex.ai.english.game.ui.payment.introduction;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiPaymentIntroductionGame extends BaseAiEnglishUiGame<UiPaymentIntroductionWorld, UiPaymentIntroductionAsset> {

    public static final String TYPE = "ui.payment.introduction";

    private static UiPaymentIntroductionGame instance;

    public static UiPaymentIntroductionGame getInstance() {
        if (instance == null) {
            instance = new UiPaymentIntroductionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

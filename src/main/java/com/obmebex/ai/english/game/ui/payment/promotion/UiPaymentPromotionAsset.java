/*
 * Assets of the promotion page shown after a lesson: the shared game assets of
 * BaseAiEnglishGameAsset; its art comes from the item table of the page.
 */
package com.obmebex.ai.english.game.ui.payment.promotion;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiPaymentPromotionAsset extends BaseAiEnglishGameAsset {

    public UiPaymentPromotionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

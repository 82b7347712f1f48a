/*
 * Supplies the introduction screen's resources: the base UI asset list extended with the entries
 * that AssetBundles builds for one background music file.
 */
package com.obmebex.ai.english.game.ui.payment.introduction;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiPaymentIntroductionAsset extends BaseAiEnglishUiAsset {
    public UiPaymentIntroductionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetEntries = super.getGameAssets();

        // addAll changes the list returned by the base class, so that list must be modifiable.
        assetEntries.addAll(AssetBundles.of("aienglish/sound/game/bgm/bgm_86.mp3"));

        return assetEntries;
    }
}

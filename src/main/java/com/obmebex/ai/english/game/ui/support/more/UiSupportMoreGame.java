/*
 * Lazily created single game for the support-more screen, typed by its world and asset classes and
 * identified by AssetInfo.TYPE.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiSupportMoreGame extends BaseAiEnglishUiGame<UiSupportMoreWorld, UiSupportMoreAsset> {

    private static UiSupportMoreGame instance;

    public static UiSupportMoreGame getInstance() {
        if (instance == null) {
            instance = new UiSupportMoreGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

/*
 * Holds one lazily created summary UI game, built on the first getInstance call in UI mode
 * (0) and bound to AssetInfo's type key. It also carries a ready flag that callers set and read
 * through setReady and getReady.
 */
package com.obmebex.ai.english.game.ui.summary;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

/**
 * Game, Jade框架入口
 *
 */
public class UiSummaryGame extends BaseAiEnglishUiGame<UiSummaryWorld, UiSummaryAsset> {

    private static UiSummaryGame instance = null;
    private boolean ready;

    public UiSummaryGame() {
        setMode(0);
    }

    public static UiSummaryGame getInstance() {
        if(instance == null) {
            instance = new UiSummaryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getReady() {
        return ready;
    }
}

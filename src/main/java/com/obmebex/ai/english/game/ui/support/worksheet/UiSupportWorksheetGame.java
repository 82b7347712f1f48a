/*
 * Singleton game for the worksheet screen that binds the world and asset types and reports
 * AssetInfo.TYPE as its asset type.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

/**
 * 练习册说明
 */
public class UiSupportWorksheetGame extends BaseAiEnglishUiGame<UiSupportWorksheetWorld, UiSupportWorksheetAsset> {

    private static UiSupportWorksheetGame instance;

    /**
     * Created on first call and returned on later calls; there is no synchronization around the
     * null check.
     */
    public static UiSupportWorksheetGame getInstance() {
        if (instance == null) {
            instance = new UiSupportWorksheetGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}

/*
 * Keeps one shared dialog game, ties it to the asset table through AssetInfo.TYPE, and names its
 * pack "aienglish". That pack name is the same one used in the availability checks.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogCategoryGame extends DialogGame<UiDialogCategoryWorld, UiDialogCategoryAsset> {

    private static UiDialogCategoryGame instance;

    /**
     * Creates the instance on first call and returns that same object afterwards. The check is not
     * synchronized.
     */
    static public UiDialogCategoryGame getInstance() {
        if (instance == null) {
            instance = new UiDialogCategoryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

}

/*
 * Lazily created single instance of the complaint dialog game, tying UiDialogComplaintWorld to
 * UiDialogComplaintAsset. It names the app and returns the app layout's type key, which is the
 * same string every complaint AssetInfo class holds.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogComplaintGame extends DialogGame<UiDialogComplaintWorld, UiDialogComplaintAsset> {

    private static UiDialogComplaintGame instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static UiDialogComplaintGame getInstance() {
        if (instance == null) {
            instance = new UiDialogComplaintGame();
        }

        return instance;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    @Override
    public String getAssetType() {
        return AssetInfoApp.TYPE;
    }
}

/*
 * Lazily created singleton that links the contact world and asset, and reports the contact asset
 * type and project name. It also defines the two mode strings that the world compares with its
 * first argument.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogContactGame extends DialogGame<UiDialogContactWorld, UiDialogContactAsset> {

    public static final String CONTACT_MODE_HOME = "home";
    public static final String CONTACT_MODE_SHULIAN = "shulian";

    private static UiDialogContactGame instance;

    public static UiDialogContactGame getInstance() {
        if (instance == null) {
            instance = new UiDialogContactGame();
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

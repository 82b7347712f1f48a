/*
 * Asset holder for the confirm dialog, built with the local file type. getAssetList extends the
 * base list with the static.txt atlas and both fixed message images. As a result, the shared
 * board, the a and b buttons and those two messages are in the list whichever variant opens.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.List;

public class UiDialogConfirmAsset extends DialogAsset {

    public UiDialogConfirmAsset(DialogGame<?, ?> game) {
        super(game, Files.FileType.Local);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetList = super.getGameAssets();
        assetList.addAll(AssetBundles.of("static.txt"));
        assetList.addAll(AssetBundles.of("message1.png"));
        assetList.addAll(AssetBundles.of("message2.png"));

        return assetList;
    }
}

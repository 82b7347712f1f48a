/*
 * Builds the dialog's asset list by adding, to the base entries, one Spine animation
 * btn_<category> for each category. UiDialogCategoryWorld later fetches that Spine data when an
 * unlocked tile is tapped.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.asset.AssetNames;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

import engine.framework.base.context.AssetServices;

import java.util.List;

public class UiDialogCategoryAsset extends DialogAsset {

    public UiDialogCategoryAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfoList = super.getAssetInfos();

        // Built-in categories, and categories whose pack is already available, load their button
        // animation with the dialog. All others are marked LAZY_LOADING so the dialog can open
        // without their content. The key and file name follow the same pattern in both branches,
        // so lookups by btn_<category> work either way.
        for (String category : CategoryUtil.getCategoryAbbrs()) {
            if (AppContext.packageManager.isBuiltIn(category) || AssetServices.remoteAssets.isDownloaded("aienglish", AssetNames.toAssetName(category))) {
                assetInfoList.add(new JadeAssetInfo("btn_" + category, "SPINE", "btn_" + category + ".skel", "", ""));
            } else {
                assetInfoList.add(new JadeAssetInfo("btn_" + category, "SPINE", "btn_" + category + ".skel", "", "", JadeAsset.LAZY_LOADING));
            }
        }

        return assetInfoList;
    }

}

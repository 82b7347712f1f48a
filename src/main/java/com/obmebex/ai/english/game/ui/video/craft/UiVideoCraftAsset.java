/*
 * Adds one video per page of the chosen page set to the base game assets. The page set name is the
 * game's first argument and the page count comes from UiVideoCraftGame, so arguments must be set
 * before assets are gathered.
 */
package com.obmebex.ai.english.game.ui.video.craft;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiVideoCraftAsset extends BaseAiEnglishGameAsset {

    public UiVideoCraftAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();

        // 每一页对应一个视频文件
        String type = getGame().getWords()[0];
        int pageCount = ((UiVideoCraftGame) getGame()).getPageCount(type);
        for (int i = 0; i < pageCount; i++) {
            // Page numbers are one-based: for type "x" with 3 pages this adds x_1.mp4, x_2.mp4 and
            // x_3.mp4.
            assets.addAll(AssetBundles.of(type + "_" + (i + 1) + ".mp4"));
        }

        return assets;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        return super.getAssetInfos();
    }

}

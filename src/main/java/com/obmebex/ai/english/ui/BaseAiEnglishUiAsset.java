/*
 * Adds the back-button image, under the key img_back, to the shared asset list of every UI game
 * except the home game.
 */
package com.obmebex.ai.english.ui;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseAiEnglishUiAsset extends BaseAiEnglishAsset {

    public BaseAiEnglishUiAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> ret = super.getAssetInfos();
        // This compares by identity against the home game's singleton, so only that exact instance
        // skips the back image.
        if (getGame() != UiHomeGame.getInstance()) {
            ret.add(AssetPaths.image("img_back", "//aienglish/ui/base/back.png"));
        }
        return ret;
    }
}

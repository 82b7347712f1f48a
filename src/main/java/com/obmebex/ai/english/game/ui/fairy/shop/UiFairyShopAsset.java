/*
 * Assets of the ui.fairy.shop game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.ui.fairy.shop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiFairyShopAsset extends BaseAiEnglishUiAsset {

    public UiFairyShopAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The frames of a list row (a button's looks), first level first.
     */
    public TextureRegion[] getFrames(String key) {
        return getFrameSet(key).getFrames();
    }
}

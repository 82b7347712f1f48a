/*
 * Base assets of the drawbook page games: the shared game assets, plus what a page game adds to
 * the files it needs on the device (collectAssets, which the preloader reads through
 * getGameAssets).
 */
package com.obmebex.ai.english.game.drawbook.context;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseDrawbookInteractionAsset extends BaseAiEnglishGameAsset {

    public BaseDrawbookInteractionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        return collectAssets();
    }

    /**
     * The files the page game needs: the shared game assets; page games add their own.
     */
    public List<AssetEntry> collectAssets() {
        return super.getGameAssets();
    }
}

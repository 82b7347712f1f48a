/*
 * Base assets of the rhythm games. The files a round needs before it starts are its preload list:
 * the game's own files here, to which song rounds add theirs.
 */
package com.obmebex.ai.english.game.rhythm;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRhythmAsset extends BaseAiEnglishGameAsset {

    public BaseRhythmAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public List<AssetEntry> getPreloadAssets() {
        return new ArrayList<>(super.getGameAssets());
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        return getPreloadAssets();
    }
}

/*
 * Gathers the assets this recording game needs, including those of every game it launches. For
 * each launch config it creates that game, initialises it just long enough to read its asset
 * entries, then disposes of it.
 */
package com.obmebex.ai.english.game.asr.drawbook.recording;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import java.util.List;

public class AsrDrawbookRecordingAsset extends BaseAiEnglishAsset {

    public AsrDrawbookRecordingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetList = super.getGameAssets();

        // This cast requires that the owning game is an AsrDrawbookRecordingGame, since only that
        // type provides getLaunchConfigs.
        AsrDrawbookRecordingGame gameGroup = (AsrDrawbookRecordingGame) getGame();

        JadeLaunchConfig[] launchConfigs = gameGroup.getLaunchConfigs();
        for (JadeLaunchConfig launchConfig : launchConfigs) {
            final JadeGame game = JadeGameFactory.create(launchConfig);
            game.init();
            assetList.addAll(game.getAssets());
            game.dispose();
        }

        return assetList;
    }
}

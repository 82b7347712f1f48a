/*
 * Adds per-song textures to the base asset list, one cover and one CD image for each song the
 * voice engine reports.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiGallerySongAsset extends BaseAiEnglishUiAsset {
    public UiGallerySongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();
        List<SongInfo> songInfos = AppContext.voiceEngine.getSongInfos();
        for (SongInfo songInfo : songInfos) {
            String songName = songInfo.getName();
            // Each key is "cover_" or "cd_" plus the song name, which is the same key SongGroup
            // uses with getTextureRegion. Every song returned by getSongInfos therefore needs both
            // png files, or its CD has no texture.
            assets.add(AssetPaths.create("cover_" + songName, "cover_" + songName + ".png"));
            assets.add(AssetPaths.create("cd_" + songName, "cd_" + songName + ".png"));
        }
        return assets;
    }
}
